package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * Starts changing the current user's phone: an SMS code goes to the new number.
 */
data class PhoneNumberRequest(
    @SerializedName("phone_number")
    val phoneNumber: String
)
