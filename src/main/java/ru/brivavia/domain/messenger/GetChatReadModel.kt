package ru.brivavia.domain.messenger

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The hub's "chain_as_read" event: user [userId] read chat [chatId] up to message [lastReadMessageId].
 */
data class GetChatReadModel(
    @SerializedName("chain_id") val chatId: Long = 0,
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("last_read_message_id") val lastReadMessageId: Long? = null
) {
    companion object {
        fun fromString(json: String): GetChatReadModel = Gson().fromJson(json, GetChatReadModel::class.java)
    }
}
