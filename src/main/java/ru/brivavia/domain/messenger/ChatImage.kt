package ru.brivavia.domain.messenger

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A picture of the chat server (an avatar, a sticker) in the sizes the server keeps; each is a URL
 * and null while not made.
 */
data class ChatImage(
    @SerializedName("small_size") val smallSize: String? = null,
    @SerializedName("medium_size") val mediumSize: String? = null,
    @SerializedName("large_size") val largeSize: String? = null
) : Serializable
