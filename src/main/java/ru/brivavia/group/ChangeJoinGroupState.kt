/*
 * Use case that joins or leaves a group as one Completable, choosing the data source call from the
 * needJoinGroup flag.
 */
package ru.brivavia.group

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase

class ChangeJoinGroupState(private val groupsDataSource: GroupsDataSource) : CompletableUseCase<ChangeJoinGroupState.Params>() {

  override fun execute(params: Params): Completable {
    // True joins and false leaves; either call only signals completion or an error.
    return if (params.needJoinGroup) {
      groupsDataSource.joinGroup(params.groupId)
    } else {
      groupsDataSource.leaveGroup(params.groupId)
    }
  }

  class Params(val groupId: Long, val needJoinGroup: Boolean)
}
