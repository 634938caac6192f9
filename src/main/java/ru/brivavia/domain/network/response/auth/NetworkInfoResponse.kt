package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.BaseResponse

/**
 * Where a company network lives: its portal (base_url), API, home (login) and chat API URLs, and
 * the Keycloak login page where the network uses one.
 */
class NetworkInfoResponse(
    @SerializedName("network")
    val network: Network
) : BaseResponse() {
    data class Network(
        @SerializedName("base_url")
        val base_url: String?,
        @SerializedName("api_url")
        val api_url: String?,
        @SerializedName("home_url")
        val home_url: String?,
        @SerializedName("chat_api_url")
        val chatApiUrl: String?,
        @SerializedName("keycloak_url")
        val keycloakUrl: String?
    )
}
