/*
 * Fetches a page of news posts: the first page when no continuation URL is given, otherwise the
 * page that URL points to.
 */
package ru.brivavia.publications

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.publications.PostsData

class LoadNews(private val networkGateway: PublicationsNetworkGateway) : SingleUseCase<LoadNews.Params, PostsData>() {

    class Params(val loadMoreUrl: String?)

    override fun execute(params: Params): Single<PostsData> =
            params.loadMoreUrl?.let {
                networkGateway.loadMoreNews(it)
            } ?: networkGateway.loadNews()
}
