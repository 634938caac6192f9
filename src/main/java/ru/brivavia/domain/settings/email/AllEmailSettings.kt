package ru.brivavia.domain.settings.email

import com.google.gson.annotations.SerializedName

/**
 * What the server e-mails the user about, as read and written whole: the fixed kinds, then one
 * entry per group of the user ([groupNotifications]).
 */
data class AllEmailSettings(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("activity_type")
    val activityType: String?,
    @SerializedName("subscribe_mention_me_in_message")
    var subscribeMentionMeInMessage: Boolean,
    @SerializedName("subscribe_receive_replies")
    var subscribeReceiveReplies: Boolean,
    @SerializedName("subscribe_receive_private_message")
    var subscribeReceivePrivateMessage: Boolean,
    @SerializedName("subscribe_invited_to_group")
    var subscribeInvitedToGroup: Boolean,
    @SerializedName("subscribe_get_new_followers")
    var subscribeGetNewFollowers: Boolean,
    @SerializedName("subscribe_new_message_in_my_followers")
    var subscribeNewMessageInMyFollowers: Boolean,
    @SerializedName("subscribe_new_message_in_all_site")
    var subscribeNewMessageInAllSite: Boolean,
    @SerializedName("subscribe_liked_posted_message")
    var subscribeLikedPostedMessage: Boolean,
    @SerializedName("group_notifications")
    val groupNotifications: List<GroupEmailSettings>
)
