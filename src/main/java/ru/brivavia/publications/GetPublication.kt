/*
 * Fetches one post by its id, with an optional comments mode reduced to its mode value.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.Publication
import ru.brivavia.domain.publications.Post

class GetPublication(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetPublication.Params, Post>() {

    override fun execute(params: Params): Single<Post> {
        // When commentsMode is null, the safe call passes null as the mode instead of throwing.
        return networkGateway.getPublication(params.postId, params.commentsMode?.mode)
    }

    class Params(
        val postId: Long,
        val commentsMode: Publication.CommentsMode?
    )
}
