package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName

/**
 * The photolayers available to the current user.
 */
data class PhotolayersResponse(
    @SerializedName("photo_layers")
    val photoLayers: List<Photolayer>
)
