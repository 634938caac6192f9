package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * A reaction of the given type to a message.
 */
data class AddMessageReactionBody(
    @SerializedName("type")
    val type: String
)
