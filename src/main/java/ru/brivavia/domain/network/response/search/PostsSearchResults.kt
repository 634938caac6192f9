package ru.brivavia.domain.network.response.search

import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.publications.Post

/**
 * One page of posts found by a text search, with the cursors of the neighbouring pages.
 */
data class PostsSearchResults(
    val posts: List<Post>,
    val paging: Paging?
)
