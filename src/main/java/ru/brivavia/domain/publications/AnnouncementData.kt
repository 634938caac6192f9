package ru.brivavia.domain.publications

import ru.brivavia.domain.group.Group
import ru.brivavia.domain.users.User

/**
 * An announcement (story) as the feed shows it: its texts, the links and file ids of its cropped
 * and original banner images, and its counters.
 */
data class AnnouncementData(
    val id: Long,
    val title: String?,
    val text: String?,
    val croppedImage: String?,
    val croppedImageFileId: Long?,
    val originalImage: String?,
    val originalImageId: Long?,
    val createdDate: String,
    val isViewed: Boolean,
    val groupId: Long,
    val totalComments: Int,
    val viewsCounts: Int,
    val totalLikes: Int,
    val mentionedUsers: List<User>?,
    val mentionedGroups: List<Group>?
)
