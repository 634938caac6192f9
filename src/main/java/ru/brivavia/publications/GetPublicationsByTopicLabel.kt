/*
 * Loads publications for a topic label in pages.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class GetPublicationsByTopicLabel(
    private val networkGateway: PublicationsNetworkGateway
) : SingleUseCase<GetPublicationsByTopicLabel.Params, PostsData>() {

    override fun execute(params: Params): Single<PostsData> {
        // The first page is requested by label. Later pages use only loadMoreUrl through
        // getMorePublicationsByTopicLabel, so the label is ignored once a URL is present.
        return if (params.loadMoreUrl == null) {
            networkGateway.getPublicationsByTopicLabel(params.label)
        } else {
            networkGateway.getMorePublicationsByTopicLabel(params.loadMoreUrl)
        }
    }

    class Params(
        val label: String,
        val loadMoreUrl: String?
    )
}
