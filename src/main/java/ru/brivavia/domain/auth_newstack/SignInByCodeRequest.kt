package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** Signs in with the SMS code of a [PhoneLoginResult.Confirmation]. */
data class SignInByCodeRequest(
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("confirmation_id") val confirmationId: Int,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("code") val code: String,
    @SerializedName("remember_me") val rememberMe: Boolean
)
