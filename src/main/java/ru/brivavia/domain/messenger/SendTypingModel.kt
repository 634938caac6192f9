package ru.brivavia.domain.messenger

import com.google.gson.annotations.SerializedName

/**
 * Sent on the global bus by a chat screen while the user types; the hub connection passes it to the
 * hub ("sendTyping"), which tells the other members of chat [chatId].
 */
data class SendTypingModel(
    @SerializedName("chain_id") val chatId: Long
)
