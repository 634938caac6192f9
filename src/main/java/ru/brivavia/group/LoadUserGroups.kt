package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase

/**
 * One page (by number, 1 is the first) of the groups that a user is in.
 */
class LoadUserGroups(private val groupsDataSource: GroupsDataSource) :
    SingleUseCase<LoadUserGroups.Parameters, List<Group>>() {

  override fun execute(params: Parameters): Single<List<Group>> {
    return groupsDataSource.getGroupsForUser(params.userId, params.page)
  }

  class Parameters(val userId: Long, val page: Int)
}
