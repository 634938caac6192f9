package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.SingleUseCase

/**
 * One page (by number, 1 is the first) of the groups the signed-in user is in.
 */
class LoadMyGroups(
    private val groupsDataSource: GroupsDataSource,
    private val authDataSource: AuthDataSource
) : SingleUseCase<Int, List<Group>>() {

  override fun execute(params: Int): Single<List<Group>> {
    return Single.defer { groupsDataSource.getGroupsForUser(authDataSource.myUserId(), params) }
  }
}
