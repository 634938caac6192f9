/*
 * Fetches one post by id in the same way as GetPublication, but through the separate gateway call
 * getPublicationWithPlainText.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.Publication
import ru.brivavia.domain.publications.Post

class GetPublicationWithPlainText(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetPublicationWithPlainText.Params, Post>() {

    override fun execute(params: Params): Single<Post> {
        // A null commentsMode is passed on as a null mode; otherwise its mode property is sent.
        return networkGateway.getPublicationWithPlainText(params.postId, params.commentsMode?.mode)
    }

    class Params(
        val postId: Long,
        val commentsMode: Publication.CommentsMode?
    )
}
