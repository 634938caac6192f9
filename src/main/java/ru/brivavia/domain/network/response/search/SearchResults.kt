package ru.brivavia.domain.network.response.search

import ru.brivavia.domain.group.Group
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.users.User

/**
 * What a global search found, by kind: posts, users, groups and tags.
 */
data class SearchResults(
    val posts: PostsSearchResults?,
    val users: List<User>?,
    val groups: List<Group>?,
    val tags: List<HeadTag>?
)
