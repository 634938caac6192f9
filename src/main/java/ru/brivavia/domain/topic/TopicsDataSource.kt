package ru.brivavia.domain.topic

import io.reactivex.Single
import ru.brivavia.domain.network.response.publications.HeadTag

/**
 * Topics (hashtags) of posts. Implemented by data.topics.TopicsRepository.
 */
interface TopicsDataSource {

    /** The topics whose name matches [searchText]; all topics when it is null or blank. */
    fun autocompleteTopics(searchText: String?): Single<List<HeadTag>>
}
