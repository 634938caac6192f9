package ru.brivavia.domain.settings.email

import com.google.gson.annotations.SerializedName

/**
 * Whether the user gets an e-mail about new messages of one group.
 */
data class GroupEmailSettings(
    @SerializedName("group_id")
    val groupId: Long,
    @SerializedName("group_name")
    val groupName: String,
    @SerializedName("subscribe_new_message")
    var subscribeNewMessage: Boolean
)
