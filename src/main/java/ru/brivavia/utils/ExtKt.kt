@file:JvmName("ExtKt")

package ru.brivavia.utils

import ru.brivavia.domain.users.User
import ru.brivavia.group.modify.addparticipant.UserViewModel

fun User.toViewModel(isGroupAdmin: Boolean = false): UserViewModel {
    return UserViewModel(
        id = id,
        fullName = fullName,
        firstName = fullName.toFirstName(),
        userPosition = userPosition,
        smallImage = image?.smallSize,
        photolayerUrl = photolayerUrl,
        isAdmin = isGroupAdmin
    )
}

/**
 * Takes the text before the first space. An empty string or a leading space yields "".
 */
fun String.toFirstName(): String {
    return split(" ")[0]
}
