/*
 * Holds one chat message as mapped from JSON by Gson, with each property bound to its JSON key
 * through SerializedName. Derived getters sort the message into text, sticker, media, document or
 * contact kinds by looking at its type and attachments. Identity rests on id alone, and toString
 * and fromString convert the whole object to and from JSON with a fresh Gson instance.
 */
package ru.brivavia.domain.messenger.message

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import ru.brivavia.domain.messenger.MessageAuthor
import ru.brivavia.domain.messenger.message.DirectionEnum.INCOMING
import ru.brivavia.domain.messenger.message.DirectionEnum.OUTGOING
import ru.brivavia.domain.messenger.message.MessageTypeEnum.CONTACT
import ru.brivavia.domain.messenger.message.MessageTypeEnum.FILE_DOCUMENT
import ru.brivavia.domain.messenger.message.MessageTypeEnum.FILE_IMAGE
import ru.brivavia.domain.messenger.message.MessageTypeEnum.FILE_VIDEO
import ru.brivavia.domain.messenger.message.MessageTypeEnum.MESSAGE
import ru.brivavia.domain.messenger.message.MessageTypeEnum.STICKER
import ru.brivavia.domain.messenger.message.MessageTypeEnum.SYSTEM
import java.io.Serializable

data class MessageModel(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("chain_id", alternate = arrayOf("chainId"))
    var chatId: Long = 0,
    @SerializedName("second_user_id")
    var secondUserId: Long? = null,
    @SerializedName("created_at")
    var createdAtString: String? = null,
    @SerializedName("created_by")
    var author: MessageAuthor? = null,
    @SerializedName("status")
    var status: ReadStatusEnum? = null,
    @SerializedName("text")
    var message: String? = null,
    var attachments: ArrayList<MessageAttachment>? = null,
    @SerializedName("mentioned_users")
    var mentionUsers: List<MessageAuthor>? = null,
    @SerializedName("buttons_container")
    var buttonsContainer: ButtonsContainer? = null,
    @SerializedName("activated_button")
    var activatedButton: Button? = null,
    @SerializedName("external_id")
    var payload: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("updated_by")
    var updateAuthor: MessageAuthor? = null,
    @SerializedName("is_read")
    var isRead: Boolean? = false,
    @SerializedName("type")
    var messageType: MessageTypeEnum? = null,
    @SerializedName("forwarded_messages")
    var forwardMessages: ArrayList<MessageModel>? = null,
    @SerializedName("reply_message")
    var replyMessage: MessageModel? = null,
    @SerializedName("reactions")
    var messageReactions: MessageReactionsInfo? = null,
    var cursor: String = "",
    @SerializedName("is_pinned")
    var isPinned: Boolean = false,
    @SerializedName("action_type")
    var actionType: MessageTypeEnum? = null,
    @SerializedName("action_data")
    var actionData: ActionData? = null
) : Serializable {
    // When author is null this falls back to 0, so getDirection called with selfId 0 reports an
    // authorless message as OUTGOING.
    val authorId get() = author?.id ?: 0L
    val authorFullName get() = author?.shortProfile?.fullName
    val authorAvatarUrl get() = author?.shortProfile?.largeImage

    fun getDirection(selfId: Long): DirectionEnum {
        return if (selfId == authorId) OUTGOING else INCOMING
    }

    // The string is parsed again on every access, and a null or malformed createdAtString makes
    // parse throw. Changing the zone keeps the same instant, so the epoch seconds do not depend on
    // the device zone.
    val createdAt get() = ZonedDateTime
        .parse(createdAtString)
        .withZoneSameInstant(ZoneId.systemDefault())
        .toEpochSecond()

    fun isUpdated() = updatedAt != null

    val isBubbleMessage get() = messageType != SYSTEM

    // This is true for a MESSAGE type, and also for any message with a non-empty forward list or a
    // reply, whatever its type.
    fun isTextMessage() = messageType == MESSAGE || isForwardMessage() || isReplyMessage()

    // Both conditions must hold here: a sticker payload and the STICKER type.
    val isStickerMessage get() = attachments?.any { it.sticker != null && it.type == STICKER } ?: false

    fun isForwardMessage() = !forwardMessages.isNullOrEmpty()

    fun isImageMessage() = getImages().isNotEmpty()

    fun isVideoMessage() = getVideos().isNotEmpty()

    // Unlike getImages and getVideos, this is true for an attachment typed FILE_IMAGE whose file
    // is null. Such a message can count as media while both lists stay empty.
    val isMediaMessage get() = attachments?.any {
        val typeList = listOf(FILE_IMAGE, FILE_VIDEO)
        it.file?.image != null || it.file?.video != null || it.type in typeList
    } ?: false

    fun isDocumentMessage() = getFiles().isNotEmpty()

    fun isReplyMessage() = replyMessage != null

    fun isContactMessage() = attachments?.any { it.contact != null && it.type == CONTACT } ?: false

    // mapNotNull drops attachments whose file is null. An attachment whose file carries both image
    // and file appears in both getImages and getFiles.
    fun getImages() = attachments?.mapNotNull {
        if (it.file?.image != null || it.type == FILE_IMAGE) it.file else null
    } ?: listOf()

    fun getVideos() = attachments?.mapNotNull {
        if (it.file?.video != null || it.type == FILE_VIDEO) it.file else null
    } ?: listOf()

    fun getFiles() = attachments?.mapNotNull {
        if (it.file?.file != null || it.type == FILE_DOCUMENT) it.file else null
    } ?: listOf()

    // Only the first attachment is read here, while isStickerMessage scans all of them.
    val sticker get() = attachments?.firstOrNull()?.sticker

    val isMeRemovedMessageType get() = false

    // hashCode and equals use only id, so an edited copy matches the original, and any two
    // messages still at the default id 0 are equal.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is MessageModel && other.id == id
    }

    // This output is the JSON that fromString reads back, and Gson throws on malformed text.
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromString(text: String): MessageModel {
            return Gson().fromJson(text, MessageModel::class.java)
        }
    }
}
