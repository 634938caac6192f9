package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase

/**
 * One page of the posts with a tag: the first by the label, the next ones by the page's url.
 */
class GetPublicationsByTopicLabel @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        SingleUseCase<PostsData, GetPublicationsByTopicLabel.Params>() {

    override fun execute(params: Params): Single<PostsData> =
            params.url?.let { publicationsDataSource.getMorePublicationsByTopicLabel(it, params.page) }
                    ?: publicationsDataSource.getPublicationsByTopicLabel(params.label, params.page)

    class Params(val label: String, val url: String?, val page: Int)
}
