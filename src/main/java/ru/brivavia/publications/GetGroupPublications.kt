/*
 * Loads a group's publications in pages: the first page by id and later pages by URL.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class GetGroupPublications(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetGroupPublications.Params, PostsData>() {

    override fun execute(params: Params): Single<PostsData> {
        // Without a URL, getGroupPublications gets params.userId. With a URL, userId is ignored
        // and getMoreGroupPublications gets only the URL.
        return if (params.loadMoreUrl == null) {
            networkGateway.getGroupPublications(params.userId)
        } else {
            networkGateway.getMoreGroupPublications(params.loadMoreUrl)
        }
    }

    class Params(val userId: Long, val loadMoreUrl: String?)
}
