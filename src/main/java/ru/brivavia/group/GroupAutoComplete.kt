package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase

/**
 * The groups whose title starts the way the given text does, as the user types it.
 */
class GroupAutoComplete(private val groupsDataSource: GroupsDataSource) : SingleUseCase<String, List<Group>>() {

  override fun execute(params: String): Single<List<Group>> {
    return groupsDataSource.autoComplete(params)
  }
}
