package ru.brivavia.domain.network.response.rewards

import com.google.gson.annotations.SerializedName

/**
 * New text (and optionally files) of an existing badge post.
 */
data class BadgeEditBody(
    @SerializedName("text")
    val text: String,
    @SerializedName("file_ids")
    val fileIds: List<Long>?
)
