package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A new comment: its text and the ids of uploaded files, left out when null.
 */
data class CreateCommentRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("file_ids")
    val fileIds: List<Long>?
)
