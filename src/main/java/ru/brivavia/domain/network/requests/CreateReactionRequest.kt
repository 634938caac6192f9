package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A reaction to a post, named by its type (for example "Like").
 */
data class CreateReactionRequest(
    @SerializedName("type")
    val type: String
)
