package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * An idea post: title, the problem, the proposed solution and the expected results.
 */
data class CreateIdeaRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("problem")
    val problem: String,
    @SerializedName("solution")
    val solution: String,
    @SerializedName("results")
    val results: String,
    @SerializedName("to_group_id")
    val groupId: Long?,
    @SerializedName("file_ids")
    val fileIds: List<Long>?,
    @SerializedName("additional_tags")
    val additionalTags: List<String>?
)
