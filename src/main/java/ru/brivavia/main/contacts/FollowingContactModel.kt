package ru.brivavia.main.contacts

import ru.brivavia.users.User

/**
 * A row of the contacts list for a user whom the signed-in user follows.
 */
data class FollowingContactModel(val user: User)
