package ru.brivavia.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The text of a comment as its author typed it (without the markup of mentions and links), to
 * edit it.
 */
class ClearCommentResponse(
    @SerializedName("comment")
    val comment: String
) : BaseResponse()
