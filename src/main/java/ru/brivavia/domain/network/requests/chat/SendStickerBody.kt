package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Sends a sticker to a chat, or to a user (secondUserId) when there is no chat yet.
 */
data class SendStickerBody(
    @SerializedName("sticker_id")
    val stickerId: Long,
    @SerializedName("chain_id")
    val chatId: Long?,
    @SerializedName("second_user_id")
    val secondUserId: Long?,
    @SerializedName("payload")
    val payload: String
)
