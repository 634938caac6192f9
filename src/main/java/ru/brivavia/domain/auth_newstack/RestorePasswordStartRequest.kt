package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** Asks the server to send a password reset code to [email]. */
data class RestorePasswordStartRequest(
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("email") val email: String
)
