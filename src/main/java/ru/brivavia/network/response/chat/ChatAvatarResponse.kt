package ru.brivavia.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The answer to a new chat picture: its URL.
 */
class ChatAvatarResponse(
    @SerializedName("chat_avatar")
    val chatAvatar: String?
) : BaseResponse()
