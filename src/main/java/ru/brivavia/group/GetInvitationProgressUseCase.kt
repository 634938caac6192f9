package ru.brivavia.group

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.network.response.group.InvitationProgress

/**
 * Where the signed-in user stands with the group of [Params.alias]: asked to join, joined.
 */
class GetInvitationProgressUseCase(private val groupsDataSource: GroupsDataSource) :
    SingleUseCase<GetInvitationProgressUseCase.Params, InvitationProgress>() {

  override fun execute(params: Params): Single<InvitationProgress> {
    return groupsDataSource.getInvitationProgress(params.alias)
  }

  class Params(val alias: String)
}
