package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * Completes a phone change with the confirmation id and the SMS code sent to the new number.
 */
data class PhoneChangeRequest(
    @SerializedName("confirmation_id")
    val confirmationId: Long,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String
)
