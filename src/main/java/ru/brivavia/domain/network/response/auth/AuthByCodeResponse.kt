package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * The result of authorizing the user in an application: the URL (with the authorization code)
 * that opens it already signed in.
 */
data class AuthByCodeResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("redirect_uri")
    val redirectUri: String
)
