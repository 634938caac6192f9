package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName

/**
 * A photolayer (frame drawn over the avatar) that the user may choose; isActive marks the one in
 * use. Photolayer(null, null) stands for "no photolayer".
 */
data class Photolayer(
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_active")
    val isActive: Boolean = false
)
