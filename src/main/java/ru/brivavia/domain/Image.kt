package ru.brivavia.domain

import com.google.gson.annotations.SerializedName

/**
 * The sizes of one picture (an avatar or a group creator's photo) as the server sends them. Any
 * size may be missing.
 */
data class Image(
    val thumb: String? = null,
    @SerializedName("thumb_x2") val thumbX2: String? = null,
    val large: String? = null,
    val original: String? = null
) {
    /**
     * The biggest size there is: original, then large, then the thumbs; null only when all are null.
     */
    val maxAvailable: String?
        get() = original ?: large ?: thumbX2 ?: thumb
}
