package ru.brivavia.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.messenger.message.MessageModel
import ru.brivavia.network.response.BaseResponse

/**
 * The answer to a change of the members of a chat: the system message that tells of it.
 */
class ChatMessageResponse(
    @SerializedName("message")
    val message: MessageModel
) : BaseResponse()
