package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/**
 * What a sign-in leaves for renewing the session: sent as is to refresh the token, and kept with
 * the newest refresh token.
 */
data class RequestTokenData(
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("identity_id") val identityId: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("remember_me") val rememberMe: Boolean
)
