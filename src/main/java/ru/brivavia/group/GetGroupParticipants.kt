package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.users.UsersDataSource

/**
 * One page of the participants of a group: the first when [Params.loadMoreUrl] is null, else the
 * page it leads to (the loadMoreUrl of the page before).
 */
class GetGroupParticipants(private val usersDataSource: UsersDataSource) :
    SingleUseCase<GetGroupParticipants.Params, GroupParticipants>() {

  override fun execute(params: Params): Single<GroupParticipants> {
    val loadMoreUrl = params.loadMoreUrl
    return if (loadMoreUrl == null) {
      usersDataSource.getGroupParticipants(params.groupId, null)
    } else {
      usersDataSource.getMoreGroupParticipants(loadMoreUrl)
    }
  }

  class Params(val groupId: Long, val loadMoreUrl: String?)
}
