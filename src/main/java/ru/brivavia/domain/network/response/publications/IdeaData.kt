package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName

/**
 * The parts of an idea post.
 */
data class IdeaData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("problem")
    val problem: String?,
    @SerializedName("proposed_solution")
    val proposedSolution: String?,
    @SerializedName("results")
    val results: String?
)
