package ru.brivavia.data.group

import ru.brivavia.domain.group.Group
import ru.brivavia.domain.group.GroupType
import ru.brivavia.domain.network.response.group.GroupResponse

/**
 * The group as the server sent it (a mentioned group, a notification's group), in the form that
 * the screens use. The response has no links and no rights of its own, so:
 * - webUrl and url are null;
 * - the current user may publish posts in a group they joined or administer, announcements only
 *   where they are an admin;
 * - joining any group but an open one waits for an admin's approval (needModeration);
 * - a type that no GroupType has is null, a missing title or description is empty.
 */
fun GroupResponse.toModel(): Group {
    val groupType = GroupType.values().firstOrNull { it.value == type }
    return Group(
        id = id,
        createdAt = createdDate,
        webUrl = null,
        url = null,
        mainAlias = mainAlias,
        title = title ?: "",
        description = description ?: "",
        type = groupType,
        photoFileUrl = avatar?.mediumSize ?: avatar?.smallSize,
        avatarId = avatar?.id,
        photoFileUrlLarge = avatar?.largeSize,
        isOfficial = isOfficial,
        isJoinedByCurrentUser = isJoined,
        currentUserCanPublishPosts = isJoined || isAdmin,
        currentUserCanPublishAnnouncements = isAdmin,
        adminIds = admins?.map { it.id },
        usersCount = usersCount,
        postsCount = postsCount,
        currentUserAdmin = isAdmin,
        isExistsJoinRequest = isExistsJoinRequest ?: false,
        needModeration = groupType != GroupType.OPEN,
        joinRequestsCount = joinRequestsCount
    )
}
