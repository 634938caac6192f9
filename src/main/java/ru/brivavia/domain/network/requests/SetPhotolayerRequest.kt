package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Chooses the photolayer (avatar frame) of the current user; a null id removes it.
 */
data class SetPhotolayerRequest(
    @SerializedName("photolayer_id")
    val id: String?
)
