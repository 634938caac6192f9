package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * Ends the session of this device (its Android id), so it gets no more pushes.
 */
data class LogoutRequest(
    @SerializedName("device_id")
    val deviceId: String
)
