package ru.brivavia.domain.network.response.chat

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.users.AttachedFile

/**
 * One page of the files of the requested types sent in a chat.
 */
data class ChatAttachmentsPagedResponse(
    @SerializedName("data")
    val data: List<AttachedFile>,
    @SerializedName("paging")
    val paging: Paging?
)
