package ru.brivavia.publications.publication.tag

import ru.brivavia.domain.network.response.publications.HeadTag

/**
 * A topic (hashtag) as the topic picker and the search's tags tab show it: its [text] and the
 * [label] that links and new posts use.
 */
data class TopicViewModel(
    val text: String,
    val label: String
)

fun HeadTag.toViewModel() = TopicViewModel(text ?: "", mainAlias ?: "")
