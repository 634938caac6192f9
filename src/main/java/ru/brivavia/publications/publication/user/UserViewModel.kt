package ru.brivavia.publications.publication.user

import ru.brivavia.domain.users.User

/**
 * A user as the pick-user list and the post editor (the award's recipient) show it.
 */
data class UserViewModel(
    val id: Long,
    val name: String,
    val mainAlias: String?
)

fun toViewModel(user: User) = UserViewModel(user.id, user.fullName, user.mainAlias)
