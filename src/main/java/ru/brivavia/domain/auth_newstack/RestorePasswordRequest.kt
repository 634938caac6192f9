package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** Sets a new password with the code that [RestorePasswordStartRequest] sent. */
data class RestorePasswordRequest(
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("password") val password: String,
    @SerializedName("confirmation_id") val confirmationId: Int,
    @SerializedName("code") val code: String
)
