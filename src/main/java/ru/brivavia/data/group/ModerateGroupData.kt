package ru.brivavia.data.group

import ru.brivavia.domain.users.Profile

/**
 * A row of the join-request list of a group: the user who asked to join [groupId]. Two rows are
 * equal when all fields, the random [avatarColor] included, are equal.
 */
data class ModerateGroupData(
    val groupId: Long,
    val userId: Long,
    val fullName: String,
    val birthday: Profile.DateOfBirth?,
    val mainAlias: String?,
    val position: String?,
    val urlPhoto: String?,
    val avatarColor: Int
)
