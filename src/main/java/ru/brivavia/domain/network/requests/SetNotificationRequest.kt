package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Turns the notifications of one chat (chain) on or off for the current user.
 */
data class SetNotificationRequest(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("chain_id")
    val chainId: Long
)
