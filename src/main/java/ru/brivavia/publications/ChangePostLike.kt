/*
 * Switches a post's like on the server by post id: isLiked true removes the existing like, false
 * adds one, and the Completable carries no result.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.publications.Post

class ChangePostLike(private val networkGateway: PublicationsNetworkGateway) : CompletableUseCase<ChangePostLike.Params>() {

    override fun execute(params: Params): Completable =
            if (params.isLiked) networkGateway.removePostLike(params.post.id)
            else networkGateway.addPostLike(params.post.id)

    class Params(val isLiked: Boolean, val post: Post)
}
