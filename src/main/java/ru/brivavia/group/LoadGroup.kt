/*
 * Use case that fetches one group by its id from the data source.
 */
package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase

class LoadGroup(private val groupsDataSource: GroupsDataSource) : SingleUseCase<Long, Group>() {

  override fun execute(params: Long): Single<Group> {
    return groupsDataSource.getGroup(params)
  }
}
