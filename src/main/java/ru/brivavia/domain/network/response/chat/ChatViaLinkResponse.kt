package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName

/**
 * The invitation hash of a chat link (hashRef): made when a link is created, echoed when one is
 * used to join.
 */
data class ChatViaLinkResponse(
    @SerializedName("data")
    val data: String
)
