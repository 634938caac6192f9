package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * A hashtag (topic) of posts: its text and the alias used in tag links (brivavia://tags/alias).
 */
data class HeadTag(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("main_alias")
    val mainAlias: String?
)
