package ru.brivavia.data.topics

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.PublicationsApi
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.topic.TopicsDataSource

/**
 * Topics come from the head tags of the publications API, filtered by name only. Subscribed on
 * Schedulers.io().
 */
class TopicsRepository @Inject constructor(
    private val publicationsApi: PublicationsApi
) : TopicsDataSource {

    override fun autocompleteTopics(searchText: String?): Single<List<HeadTag>> =
        publicationsApi.getHeadTags(
            name = searchText?.trim()?.takeIf { it.isNotEmpty() },
            favorites = null,
            subscribed = null,
            feedTag = null
        )
            .map { it.data }
            .subscribeOn(Schedulers.io())
}
