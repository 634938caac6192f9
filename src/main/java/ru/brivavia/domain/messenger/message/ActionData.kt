package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.brivavia.domain.messenger.MessageAuthor

/**
 * What a system message tells: who did it (initiator) and to whom (users), and the new title or
 * description where the action changed them.
 */
data class ActionData(
    @SerializedName("initiator_id") val initiatorId: Long? = null,
    @SerializedName("initiator") val initiator: MessageAuthor? = null,
    @SerializedName("user_ids") val userIds: List<Long>? = null,
    @SerializedName("users") val users: List<MessageAuthor>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
) : Serializable
