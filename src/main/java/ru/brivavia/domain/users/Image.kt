package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/**
 * The sizes in which the server keeps an uploaded picture (an avatar, an attached image, a video
 * preview). Each is a URL; a size the server has not made yet is null.
 */
data class Image(
    @SerializedName("small_size") val smallSize: String?,
    @SerializedName("medium_size") val mediumSize: String?,
    @SerializedName("large_size") val largeSize: String?,
    @SerializedName("real_size") val realSize: String?
)
