package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * Messages to delete from a chat; forAll 1 deletes them for every member, 0 only for the current user. The hub sends the same shape when messages are deleted.
 */
data class DeleteMessagesBody(
    @SerializedName("chain_id")
    val chainId: Long,
    @SerializedName("message_ids")
    val messageIds: List<Long>,
    @SerializedName("for_all")
    val forAll: Int
)
