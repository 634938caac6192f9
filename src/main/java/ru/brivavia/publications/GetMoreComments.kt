/*
 * Fetches a further page of a post's comments from a URL the caller supplies. The URL is non-null
 * here, so there is no first-page branch.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.Post

class GetMoreComments(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetMoreComments.Params, Post.Comments>() {

    override fun execute(params: Params): Single<Post.Comments> {
        return networkGateway.getMoreComments(params.loadMoreUrl)
    }

    class Params(val loadMoreUrl: String)
}
