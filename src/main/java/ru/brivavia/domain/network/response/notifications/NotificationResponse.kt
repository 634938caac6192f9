/*
 * Gson maps a bell notification from the server's JSON into NotificationResponse, with its
 * kind-specific payload in Data and each mentioned user in MentionedUser. Only id is declared
 * non-null at the top level, so any other key the server leaves out arrives as null.
 * GetNotificationsUseCase turns each response into a Notification, passing in the text from
 * NotificationsDataSource.getNotificationText. MarkAllAsReadFromLastNotification reads only the id
 * of the newest response.
 */
package ru.brivavia.domain.network.response.notifications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.group.GroupResponse

/**
 * One bell notification. type names its kind (see NotificationType); the top-level user and group
 * fields name who acted and where, and data holds the fields that only some kinds carry.
 */
data class NotificationResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String?,
    @SerializedName("created_date")
    val createdDate: String?,
    @SerializedName("is_read")
    val isRead: Boolean?,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("group_id")
    val groupId: Long?,
    @SerializedName("group_title")
    val groupTitle: String?,
    @SerializedName("mention_user_id")
    val mentionUserId: Long?,
    @SerializedName("mention_user_name")
    val mentionUserName: String?,
    @SerializedName("data")
    val data: Data?
) {

    /**
     * Every field is nullable, so one shape can serve all kinds: a notification fills only the
     * keys its kind uses, and the rest stay null. Readers must check for null before using any
     * field. mentionedUsers and mentionedGroups name who and what the text mentions.
     */
    data class Data(
        @SerializedName("title")
        val title: String?,
        @SerializedName("icon_url")
        val iconUrl: String?,
        @SerializedName("subtype")
        val subtype: String?,
        @SerializedName("post_id")
        val postId: Long?,
        @SerializedName("post_text")
        val postText: String?,
        @SerializedName("comment_text")
        val commentText: String?,
        @SerializedName("author_id")
        val authorId: Long?,
        @SerializedName("author_name")
        val authorName: String?,
        @SerializedName("last_commented_user_id")
        val lastCommentedUserId: Long?,
        @SerializedName("last_commented_user_name")
        val lastCommentedUserName: String?,
        @SerializedName("users_count")
        val usersCount: Int?,
        @SerializedName("badge_title")
        val badgeTitle: String?,
        @SerializedName("announcement_id")
        val announcementId: Long?,
        @SerializedName("announcement_title")
        val announcementTitle: String?,
        @SerializedName("follower_user_id")
        val followerUserId: Long?,
        @SerializedName("follower_user_name")
        val followerUserName: String?,
        @SerializedName("first_user_id")
        val firstUserId: Long?,
        @SerializedName("first_user_name")
        val firstUserName: String?,
        @SerializedName("second_user_id")
        val secondUserId: Long?,
        @SerializedName("second_user_name")
        val secondUserName: String?,
        @SerializedName("mentioned_users")
        val mentionedUsers: List<MentionedUser>?,
        @SerializedName("mentioned_groups")
        val mentionedGroups: List<GroupResponse>?
    )

    /**
     * Unlike the fields of Data, id and name are declared non-null, so each entry of
     * mentionedUsers is expected to carry both.
     */
    data class MentionedUser(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String
    )
}
