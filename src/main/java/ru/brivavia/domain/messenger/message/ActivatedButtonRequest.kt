package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName

/**
 * Tells the chat server that the user pressed [buttonId] of the bot message [messageId].
 */
data class ActivatedButtonRequest(
    @SerializedName("message_id") val messageId: Long,
    @SerializedName("button_id") val buttonId: Long
)
