package ru.brivavia.domain.network.requests.chat

import com.google.gson.annotations.SerializedName

/**
 * The uploaded file that becomes a chat's avatar.
 */
data class ChatAvatarRequestBody(
    @SerializedName("file_id")
    val fileId: Long
)
