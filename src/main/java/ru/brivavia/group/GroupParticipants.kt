package ru.brivavia.group

import ru.brivavia.users.User

/**
 * One page of the participants of a group (OLD API); [loadMoreUrl] leads to the next page and is
 * null on the last one.
 */
data class GroupParticipants(
    val users: List<User>,
    val loadMoreUrl: String?
)
