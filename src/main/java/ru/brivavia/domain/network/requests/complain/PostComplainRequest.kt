package ru.brivavia.domain.network.requests.complain

import com.google.gson.annotations.SerializedName

/**
 * A report of a post: the post id, the reason's value and the user's comment.
 */
data class PostComplainRequest(
    @SerializedName("post_id")
    val postId: Long,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("text")
    val text: String
)
