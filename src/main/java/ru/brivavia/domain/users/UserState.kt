package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/**
 * What the server says about the signed-in user's session: the features switched on for the
 * company (e.g. "wallets", a maintenance mode).
 */
data class UserState(
    @SerializedName("features") val features: List<String>?
)
