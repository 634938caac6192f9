package ru.brivavia.chat.chats.single.future.message

/**
 * A message that the user wrote and that is still to be sent. [payload] is the client's own id of
 * the message (the server returns it as external_id), by which the sent message replaces its
 * placeholder in the list.
 */
sealed class FutureMessage {
    abstract val payload: String
}

/**
 * A text with files (local paths, uploaded before sending), to a chat ([chatId]) or, when no
 * chat exists yet, to a user ([secondUserId]).
 */
data class TextFutureMessage(
    val chatId: Long?,
    val secondUserId: Long?,
    val text: String,
    val filePaths: List<String> = emptyList(),
    override val payload: String
) : FutureMessage()

/**
 * An answer to the message [quoteMessageId] of the chat [chainId], with files (local paths).
 */
data class ReplyFutureMessage(
    val quoteMessageId: Long,
    val chainId: Long,
    val text: String,
    val filePaths: List<String> = emptyList(),
    override val payload: String
) : FutureMessage()

/**
 * A sticker, to a chat or a user.
 */
data class StickerFutureMessage(
    val stickerId: Long,
    val chatId: Long?,
    val secondUserId: Long?,
    override val payload: String
) : FutureMessage()
