/*
 * Use case that creates a group through the data source and emits the created group.
 */
package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.group.GroupType

class CreateGroupUseCase(val groupsDataSource: GroupsDataSource) : SingleUseCase<CreateGroupUseCase.Params, Group>() {

  override fun execute(params: Params): Single<Group> {
    // The data source receives the group type as its string value rather than as the enum.
    return groupsDataSource.create(params.title, params.description, params.groupType.value)
  }

  class Params(val title: String, val description: String, val groupType: GroupType)
}
