/*
 * Sends a repost of an existing post into a group. The caller's text, shared post id, group id and
 * optional user id list go straight to the gateway, and the result is a Completable.
 */
package ru.brivavia.publications

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase

class CreateRepostPublication(
    private val networkGateway: PublicationsNetworkGateway
) : CompletableUseCase<CreateRepostPublication.Params>() {

    override fun execute(params: Params): Completable {
        return networkGateway.createRepostPublication(
            params.text,
            params.sharedPostId,
            params.groupId,
            params.assignToUserIds
        )
    }

    class Params(
        val text: String,
        val sharedPostId: Long,
        val groupId: Long,
        val assignToUserIds: List<String>? = null
    )
}
