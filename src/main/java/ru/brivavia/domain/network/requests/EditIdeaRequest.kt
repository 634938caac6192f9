package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * New content of an existing idea.
 */
data class EditIdeaRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("problem")
    val problem: String,
    @SerializedName("proposed_solution")
    val proposedSolution: String,
    @SerializedName("results")
    val results: String,
    @SerializedName("file_ids")
    val fileIds: List<Long>?
)
