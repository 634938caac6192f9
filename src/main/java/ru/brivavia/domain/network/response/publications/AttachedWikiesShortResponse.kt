package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * A wiki page attached to a post: its name, links and the start of its text.
 */
data class AttachedWikiesShortResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("web_url")
    val webUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("body_short_text")
    val bodyShortText: String?
)
