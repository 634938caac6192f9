package ru.brivavia.main.contacts

import ru.brivavia.users.User

/**
 * A row of the contacts list for a user whom the signed-in user does not follow (yet); the row
 * shows the follow button by [User.isFollowedByCurrentUser].
 */
data class OtherContactModel(val user: User)
