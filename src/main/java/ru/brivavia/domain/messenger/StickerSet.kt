package ru.brivavia.domain.messenger

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A set of stickers that can be sent in a chat.
 */
data class StickerSet(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: Sticker.Icon? = null,
    @SerializedName("stickers") val stickers: List<Sticker> = emptyList()
) : Serializable

/**
 * One sticker; its picture is icon.image.
 */
data class Sticker(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("icon") val icon: Icon? = null
) : Serializable {

    data class Icon(
        @SerializedName("image") val image: ChatImage? = null
    ) : Serializable
}
