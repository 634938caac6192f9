package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName

/**
 * Whether message reactions are switched on for the company.
 */
data class IsReactionsEnabledResponse(
    @SerializedName("is_enabled")
    val isEnabled: Boolean
)
