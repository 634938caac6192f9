package ru.brivavia.files

/**
 * One page of documents; [loadMoreUrl] gives the next page and is null on the last one.
 */
data class Docs(
    val docs: List<Doc>,
    val loadMoreUrl: String?
)
