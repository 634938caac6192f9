package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * An access token for a user, with the portal and API URLs of the user's network.
 */
class AuthTokenResponse(
    @SerializedName("token")
    val token: Token
) : BaseResponse() {
    data class Token(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("user_id")
        val userId: Long,
        @SerializedName("base_url")
        val baseUrl: String?,
        @SerializedName("api_url")
        val apiUrl: String?
    )
}
