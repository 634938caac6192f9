package ru.brivavia.domain.notifications

import org.threeten.bp.OffsetDateTime
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.domain.group.Group

/**
 * A notification of the bell list (or one rebuilt from a push). [messageHtml] is the text to
 * show, with links to the users and groups it mentions; [gotoId] is the id of the object it
 * leads to (a post, a group, a user, an announcement: see [type]), which is also the id of the
 * system notification of the same push.
 */
data class Notification(
    val id: Long,
    val modificationDate: OffsetDateTime,
    val isRead: Boolean,
    val messageHtml: String,
    val url: String?,
    val photo: String?,
    val title: String?,
    val type: NotificationType,
    val gotoId: Long?,
    val mentionedUsers: List<TagUserData>?,
    val mentionedGroups: List<Group>?
)
