package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * Where a company network lives: its portal (base_url), API and home (login) URLs.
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
        val home_url: String?
    )
}
