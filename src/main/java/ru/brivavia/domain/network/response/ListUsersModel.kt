package ru.brivavia.domain.network.response

import ru.brivavia.domain.users.User

/**
 * Users found by a search, mapped, with the cursor of the next page (null on the last one).
 */
data class ListUsersModel(
    val users: List<User>,
    val next: String?
)
