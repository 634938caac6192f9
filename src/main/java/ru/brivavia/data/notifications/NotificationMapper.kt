@file:JvmName("NotificationMapper")

package ru.brivavia.data.notifications

import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.group.toModel
import ru.brivavia.domain.network.response.notifications.NotificationResponse
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.domain.notifications.NotificationType
import ru.brivavia.utils.DateUtil

/**
 * The bell notification of a server response, shown with [text] (see
 * NotificationsDataSource.getNotificationText). Its gotoId is the group of group notifications,
 * the new follower, the announcement, the user whose birthday it is, and else the post.
 */
fun NotificationResponse.toNotification(text: String): Notification {
    val type = NotificationType.fromString(type)
    val objId = when (type) {
        NotificationType.GROUP_ADDED_ME, NotificationType.GROUP_JOIN_REQUEST_ACCEPTED,
        NotificationType.GROUP_JOIN_REQUEST, NotificationType.GROUP_JOIN_REQUEST_REJECTED -> groupId
        NotificationType.MY_NEW_FOLLOWER -> data?.followerUserId
        NotificationType.ANNOUNCEMENT_PUBLISHED, NotificationType.ANNOUNCEMENT_IN_GROUP_PUBLISHED ->
            data?.announcementId
        NotificationType.SUBSCRIBEDD_BIRTHDAY_TODAY -> userId
        else -> data?.postId
    }
    return Notification(
        id,
        DateUtil.parseToOffsetDateTime(createdDate ?: ""),
        isRead ?: false,
        text,
        null,
        data?.iconUrl,
        data?.title,
        type,
        objId,
        data?.mentionedUsers?.map { TagUserData(it.id, it.name) },
        data?.mentionedGroups?.map { it.toModel() }
    )
}
