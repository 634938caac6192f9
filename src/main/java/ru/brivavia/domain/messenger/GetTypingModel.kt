package ru.brivavia.domain.messenger

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The hub's "typing" event: user [userId] ([userName]) is typing in chat [chatId].
 */
data class GetTypingModel(
    @SerializedName("chain_id") val chatId: Long = 0,
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("user_name") val userName: String? = null
) {
    companion object {
        fun fromString(json: String): GetTypingModel = Gson().fromJson(json, GetTypingModel::class.java)
    }
}
