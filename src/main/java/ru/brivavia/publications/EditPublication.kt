/*
 * Replaces a publication's text by post id and emits the updated Post from the gateway as a
 * Single.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.Post

class EditPublication(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<EditPublication.Params, Post>() {

    override fun execute(params: Params): Single<Post> {
        // Only the text is sent here; unlike EditAnnouncement, there is no title.
        return networkGateway.editPublication(
            params.postId,
            params.text
        )
    }

    class Params(
        val postId: Long,
        val text: String
    )
}
