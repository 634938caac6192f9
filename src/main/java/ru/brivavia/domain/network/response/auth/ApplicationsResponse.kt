package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * An application (mini-app, e.g. the online store) of the company that the menu lists: its
 * client id for authorization, title, icon and the URL that opens it.
 */
data class ApplicationsResponse(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("redirect_uri")
    val redirectUri: String?,
    @SerializedName("online_url")
    val onlineUrl: String?
)
