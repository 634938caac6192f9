@file:JvmName("GroupMapper")

package ru.brivavia.data.group

import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupType
import ru.brivavia.domain.network.response.group.GroupResponse

/**
 * The domain group of a server response. A missing title or description becomes an empty string,
 * an unknown type null. Admins of the group may publish posts and announcements; members may
 * publish posts. Join requests are moderated in HIDDEN groups (the others are open to all or by
 * invitation only).
 */
fun GroupResponse.toModel(): Group {
    val groupType = GroupType.fromValue(type)
    return Group(
        id = id,
        createdAt = createdDate,
        webUrl = null,
        url = null,
        mainAlias = mainAlias,
        title = title ?: "",
        description = description ?: "",
        type = groupType,
        photoFileUrl = avatar?.smallSize ?: avatar?.mediumSize,
        avatarId = avatar?.id,
        photoFileUrlLarge = avatar?.largeSize,
        isOfficial = isOfficial,
        isJoinedByCurrentUser = isJoined,
        currentUserCanPublishPosts = isAdmin || isJoined,
        currentUserCanPublishAnnouncements = isAdmin,
        adminIds = admins?.map { it.id },
        usersCount = usersCount,
        postsCount = postsCount,
        currentUserAdmin = isAdmin,
        isExistsJoinRequest = isExistsJoinRequest ?: false,
        needModeration = groupType == GroupType.HIDDEN,
        joinRequestsCount = joinRequestsCount
    )
}
