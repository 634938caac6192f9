package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.messenger.StickerSet

/**
 * The sticker sets that the current user may send.
 */
data class StickerSetsResponse(
    @SerializedName("sticker_sets") val stickerSets: List<StickerSet>
)
