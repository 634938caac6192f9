/*
 * Use case that passes a group id and a list of user ids to the data source, which adds those
 * users as participants.
 */
package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase

class AddParticipantsUseCase(val groupsDataSource: GroupsDataSource) : SingleUseCase<AddParticipantsUseCase.Params, AddedParticipants>() {

  override fun execute(params: Params): Single<AddedParticipants> {
    return groupsDataSource.addParticipants(params.groupId, params.userIds)
  }

  class Params(val groupId: Long, val userIds: List<Long>)
}
