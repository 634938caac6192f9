/*
 * Switches a comment's like on the server by comment id: isLiked is the current state, so true
 * removes the like and false adds it.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.publications.Post

class ChangeCommentLike(private val networkGateway: PublicationsNetworkGateway) : CompletableUseCase<ChangeCommentLike.Params>() {

    override fun execute(params: Params): Completable =
            if (params.isLiked) networkGateway.removeCommentLike(params.comment.id)
            else networkGateway.addCommentLike(params.comment.id)

    class Params(val isLiked: Boolean, val comment: Post.Comment)
}
