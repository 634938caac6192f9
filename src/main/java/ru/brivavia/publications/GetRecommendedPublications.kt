/*
 * Loads recommended publications in pages.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class GetRecommendedPublications(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetRecommendedPublications.Params, PostsData>() {

    override fun execute(params: Params): Single<PostsData> {
        // A non-null loadMoreUrl goes to getMoreRecommended. A null one falls through the elvis
        // into run, which calls getRecommended for the first page.
        return params.loadMoreUrl?.let {
            networkGateway.getMoreRecommended(it)
        } ?: run {
            networkGateway.getRecommended()
        }
    }

    class Params(val loadMoreUrl: String?)
}
