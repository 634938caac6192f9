package ru.brivavia.domain.network.response.user

import com.google.gson.annotations.SerializedName

/**
 * Counters shown on a user's profile: posts (messages), groups, followers and followed users.
 */
data class UserStatistics(
    @SerializedName("messages")
    val messages: Int,
    @SerializedName("groups")
    val groups: Int,
    @SerializedName("followers")
    val followers: Int,
    @SerializedName("following")
    val following: Int
)
