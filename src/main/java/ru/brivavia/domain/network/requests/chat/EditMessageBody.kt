package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * New text of a sent message.
 */
data class EditMessageBody(
    @SerializedName("text")
    val text: String
)
