package ru.brivavia.domain.messenger.message

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.domain.messenger.Sticker
import ru.brivavia.domain.users.AttachedFile

/**
 * One attachment of a message: a file (document, image or video), a sticker or a contact card,
 * by [type].
 */
data class MessageAttachment(
    @SerializedName("type") val type: MessageTypeEnum? = null,
    @SerializedName("file") val file: AttachedFile? = null,
    @SerializedName("sticker") val sticker: Sticker? = null,
    @SerializedName("contact") val contact: ChatUser? = null
) : Serializable
