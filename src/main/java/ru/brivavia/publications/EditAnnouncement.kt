/*
 * Edits an announcement's text and title by post id and emits the Post that the gateway returns.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.Post

class EditAnnouncement(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<EditAnnouncement.Params, Post>() {

    /**
     * Both text and title are required and both are always passed on, so this path has no partial
     * edit.
     */
    override fun execute(params: Params): Single<Post> {
        return networkGateway.editAnnouncement(
            params.postId,
            params.text,
            params.title
        )
    }

    class Params(
        val postId: Long,
        val text: String,
        val title: String
    )
}
