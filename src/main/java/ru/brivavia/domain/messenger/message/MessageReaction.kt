package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName

/**
 * One user's reaction of [type] on the message [messageId].
 */
data class MessageReaction(
    @SerializedName("message_id") val messageId: Long,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("type") val type: String
)
