package ru.brivavia.domain.network.response.currency

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's wallet as the server sends it; [icon] is the currency's icon, a
 * Base64-encoded image.
 */
data class WalletResponse(
    @SerializedName("balance")
    val balance: Long,
    @SerializedName("icon")
    val icon: String
)
