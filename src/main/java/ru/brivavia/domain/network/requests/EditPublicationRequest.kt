package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * New text and the full list of attached file ids of an existing plain post.
 */
data class EditPublicationRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("file_ids")
    val fileIds: List<Long>?
)
