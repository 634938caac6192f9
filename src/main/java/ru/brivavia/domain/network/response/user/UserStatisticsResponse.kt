/*
 * Wraps a user's profile counters under the "user_statistics" key.
 */
package ru.brivavia.domain.network.response.user

import com.google.gson.annotations.SerializedName

data class UserStatisticsResponse(
    @SerializedName("user_statistics")
    val userStatistics: UserStatistics
)
