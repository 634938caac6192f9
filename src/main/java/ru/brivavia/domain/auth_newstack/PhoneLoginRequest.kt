package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** Asks for an SMS code for [phone] (digits only, no "+"). */
data class PhoneLoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("sub_host") val subHost: String?
)
