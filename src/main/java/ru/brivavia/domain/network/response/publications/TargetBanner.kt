package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * A banner shown with a post that leads to a link.
 */
data class TargetBanner(
    @SerializedName("id")
    val id: Long,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String?
)
