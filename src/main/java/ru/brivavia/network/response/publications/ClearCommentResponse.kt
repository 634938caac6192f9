package ru.brivavia.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * The text of a comment as its author wrote it (mentions not yet turned into links), for editing.
 */
data class ClearCommentResponse(
    @SerializedName("comment") val comment: String
)
