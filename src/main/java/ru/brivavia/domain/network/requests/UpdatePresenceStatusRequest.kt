package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * The user's presence status: an icon (emoji) and a short text; nulls clear them.
 */
data class UpdatePresenceStatusRequest(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("text")
    val text: String?
)
