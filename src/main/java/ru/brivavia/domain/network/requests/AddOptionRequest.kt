package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A new answer option that a user adds to a poll which allows it.
 */
data class AddOptionRequest(
    @SerializedName("text")
    val text: String
)
