package ru.brivavia.domain.network.requests.bus_events

import com.google.gson.annotations.SerializedName

/**
 * Hub event: the server has finished transcoding a video sent to a chat, so the message's video
 * can now be played.
 */
data class ChatVideoSentEvent(
    @SerializedName("chain_id")
    val chainId: Long,
    @SerializedName("message_id")
    val messageId: Long,
    @SerializedName("file_id")
    val fileId: Long
)
