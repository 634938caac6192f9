package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * A started phone confirmation: its id, how many code attempts are left, and until when the code
 * is valid.
 */
data class PhoneConfirmation(
    @SerializedName("id")
    val id: Long,
    @SerializedName("retries_left")
    val retriesLeft: Int?,
    @SerializedName("expires_at")
    val expiresAt: String?
)
