/*
 * Loads the general publications feed one page at a time.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class GetAllPublications(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetAllPublications.Params, PostsData>() {

    override fun execute(params: Params): Single<PostsData> {
        // A null loadMoreUrl fetches the first page with the no-argument overload. Any other value
        // is passed to the overload that takes the URL.
        return if (params.loadMoreUrl == null) {
            networkGateway.getAllPublications()
        } else {
            networkGateway.getAllPublications(params.loadMoreUrl)
        }
    }

    class Params(val loadMoreUrl: String?)
}
