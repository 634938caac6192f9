package ru.brivavia.domain.users

import ru.brivavia.data.network.ImageLoader

/** A user in today's birthday list of the menu. */
data class UserBirthday(
    val id: Long,
    val fullName: String,
    val position: String,
    /** Formatted for display; empty when the date is unknown. */
    val dateOfBirth: String,
    val photo: String?,
    val alias: String?,
    val isCurrentDay: Boolean
) {
    /** Background of the initials while there is no photo. */
    var avatarColor: Int = ImageLoader.randomColor
}
