package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase

/**
 * One page (by number, 1 is the first) of all the groups of the company.
 */
class LoadAllGroups(private val groupsDataSource: GroupsDataSource) : SingleUseCase<Int, List<Group>>() {

  override fun execute(params: Int): Single<List<Group>> {
    return groupsDataSource.getAllGroups(params)
  }
}
