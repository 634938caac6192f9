package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.UserNewStack

/**
 * The answer to a sign-in (by SMS code or e-mail), a sign-up or a token refresh: the tokens and
 * the signed-in user on success, else the reason in [result].
 */
data class SignInResult(
    @SerializedName("is_success") val isSuccess: Boolean,
    @SerializedName("result") val result: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("user") val user: UserNewStack?
)
