package ru.brivavia.group.notifications

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * True while the pushes of the group whose id is the parameter are shown.
 */
class GetGroupNotificationState(
    private val groupNotificationsDataSource: GroupNotificationsDataSource
) : SingleUseCase<Long, Boolean>() {

    override fun execute(params: Long): Single<Boolean> =
        groupNotificationsDataSource.getGroupNotificationState(params)
}
