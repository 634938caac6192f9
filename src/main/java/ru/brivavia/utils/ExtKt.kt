/*
 * Builds the UserViewModel for a User, taking the first word of the full name as the first name
 * and treating a null follow flag as false.
 */
@file:JvmName("ExtKt")

package ru.brivavia.utils

import ru.brivavia.domain.users.User
import ru.brivavia.group.modify.addparticipant.UserViewModel

fun User.toViewModel(isGroupAdmin: Boolean = false): UserViewModel {
    return UserViewModel(
        id = id,
        name = fullName,
        firstName = fullName.toFirstName(),
        position = userPosition,
        avatarUrl = image?.smallSize,
        photolayerUrl = photolayerUrl,
        isFollowedByCurrentUser = isFollowedByCurrentUser == true,
        isGroupAdmin = isGroupAdmin
    )
}

fun String.toFirstName(): String {
    // Splits on single spaces; a name without spaces comes back whole, and a leading space gives
    // an empty string.
    return split(" ")[0]
}
