package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A plain post, optionally in a group and optionally sharing (reposting) another post.
 */
data class CreatePublicationRequest(
    @SerializedName("to_group_id")
    val groupId: Long?,
    @SerializedName("text")
    val text: String,
    @SerializedName("file_ids")
    val attachmentIds: List<Long>?,
    @SerializedName("shared_post_id")
    val sharedPostId: Long?
)
