package ru.brivavia.group

import ru.brivavia.users.User

/**
 * The users asked to be added to a group: those who became participants and those who were only
 * invited (they join once they accept). Null when the server names none of that kind.
 */
data class AddedParticipants(
    val addedToGroup: List<User>?,
    val invitedToGroup: List<User>?
)
