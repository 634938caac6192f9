/*
 * Loads one user's publications in pages.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class GetUserPublications(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetUserPublications.Params, PostsData>() {

    override fun execute(params: Params): Single<PostsData> {
        // Without a URL, the Long userId selects the first page. With a URL, the String overload
        // gets only that URL, so userId plays no part in later pages.
        return if (params.loadMoreUrl == null) {
            networkGateway.getUserPublications(params.userId)
        } else {
            networkGateway.getUserPublications(params.loadMoreUrl)
        }
    }

    class Params(
        val userId: Long,
        val loadMoreUrl: String?
    )
}
