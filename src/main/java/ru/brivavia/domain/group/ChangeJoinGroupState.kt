package ru.brivavia.domain.group

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase

/**
 * Joins ([Params.needJoinGroup] true) or leaves a group and answers the group as the server has
 * it afterwards (membership and users count updated).
 */
class ChangeJoinGroupState @Inject constructor(
    private val groupsDataSource: GroupsDataSource
) : SingleUseCase<Group, ChangeJoinGroupState.Params>() {

    override fun execute(params: Params): Single<Group> =
        if (params.needJoinGroup) {
            groupsDataSource.joinGroup(params.groupId)
        } else {
            groupsDataSource.leaveGroup(params.groupId)
        }

    data class Params(val groupId: Long, val needJoinGroup: Boolean)
}
