/*
 * Loads the feed that comes from getMyFollowingPublications, one page at a time.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class GetMyFollowingPublications(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetMyFollowingPublications.Params, PostsData>() {

    override fun execute(params: Params): Single<PostsData> {
        // A null loadMoreUrl selects the first-page call with no arguments, and any URL goes to
        // the overload that takes it, as in GetAllPublications.
        return if (params.loadMoreUrl == null) {
            networkGateway.getMyFollowingPublications()
        } else {
            networkGateway.getMyFollowingPublications(params.loadMoreUrl)
        }
    }

    class Params(
        val loadMoreUrl: String?
    )
}
