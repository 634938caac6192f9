package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * An uploaded image in its sizes (links), as groups' avatars come.
 */
data class Avatar(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("small_size")
    val smallSize: String?,
    @SerializedName("medium_size")
    val mediumSize: String?,
    @SerializedName("large_size")
    val largeSize: String?
)
