package ru.brivavia.publications.publication.tag

/**
 * A topic (hashtag) row: its [text] as shown and its [label] (the alias that its posts are found by).
 */
data class TopicViewModel(
    val text: String,
    val label: String
)
