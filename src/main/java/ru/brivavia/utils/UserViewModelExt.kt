package ru.brivavia.utils

import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.users.User

/**
 * The OLD-API user as a list row, like the domain User's toViewModel in ExtKt.
 */
fun User.toViewModel(isGroupAdmin: Boolean = false): UserViewModel {
    return UserViewModel(
        id = id,
        name = fullName,
        firstName = fullName.toFirstName(),
        position = info.position,
        avatarUrl = avatar.thumb,
        photolayerUrl = null,
        isFollowedByCurrentUser = isFollowedByCurrentUser,
        isGroupAdmin = isGroupAdmin
    )
}
