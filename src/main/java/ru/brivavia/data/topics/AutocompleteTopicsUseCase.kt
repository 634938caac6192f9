package ru.brivavia.data.topics

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.topic.TopicsDataSource

/**
 * The topics that match the text typed so far (params), for the topic picker; null asks for all.
 */
class AutocompleteTopicsUseCase @Inject constructor(
    private val topicsDataSource: TopicsDataSource
) : SingleUseCase<String?, List<HeadTag>>() {

    override fun execute(params: String?): Single<List<HeadTag>> =
        topicsDataSource.autocompleteTopics(params)
}
