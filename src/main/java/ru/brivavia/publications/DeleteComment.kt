/*
 * Deletes one comment through the gateway. The caller passes the whole comment object, but only
 * its id is sent.
 */
package ru.brivavia.publications

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.publications.Post

class DeleteComment(
    private val networkGateway: PublicationsNetworkGateway
) : CompletableUseCase<DeleteComment.Params>() {

    override fun execute(params: Params): Completable {
        return networkGateway.deleteComment(params.comment.id)
    }

    class Params(val comment: Post.Comment)
}
