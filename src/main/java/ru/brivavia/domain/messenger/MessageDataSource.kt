package ru.brivavia.domain.messenger

import io.reactivex.Single
import ru.brivavia.domain.messenger.message.ActivatedButtonRequest
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.MessageReaction
import ru.brivavia.domain.network.requests.SetNotificationRequest
import ru.brivavia.domain.network.response.DataPage
import ru.brivavia.domain.network.response.chat.ChatAttachmentsPagedResponse
import ru.brivavia.domain.network.response.chat.ChatPagedResponse
import ru.brivavia.domain.network.response.chat.ChatUserPagedResponse
import ru.brivavia.domain.network.response.chat.ChatViaLinkResponse
import ru.brivavia.domain.network.response.chat.IsReactionsEnabledResponse
import ru.brivavia.domain.network.response.chat.MessagePagedResponse
import ru.brivavia.domain.network.response.chat.MessageReactionStatsResponse
import ru.brivavia.domain.network.response.chat.MessageReactionsPagedResponse
import ru.brivavia.domain.network.response.chat.MessageReactionsResponse
import ru.brivavia.domain.network.response.chat.ReactionByTypePagedResponse

/**
 * The chats and messages of the chat server: the chat list, one chat and its members and
 * settings, the messages of a chat (read, send, reply, forward, edit, delete, read marks), stickers
 * and message reactions.
 */
interface MessageDataSource {
    fun getChats(next: String?): Single<ChatPagedResponse>

    fun getChatByUser(userId: Long): Single<ChatModel>

    fun getBotCreatedChats(next: String?): Single<ChatPagedResponse>

    fun getChatDocs(chainId: Long, types: List<String>, next: String?): Single<ChatAttachmentsPagedResponse>

    fun sendMessage(chatId: Long?, secondUserId: Long?, message: String, fileIds: List<Long>, payload: String?): Single<MessageModel>

    fun forwardMessage(chatId: Long?, secondUserId: Long?, payload: String, text: String?, forwards: List<Long>?): Single<MessageModel>

    fun replyMessage(quoteMessageId: Long, chainId: Long, message: String, fileIds: List<Long>, payload: String?): Single<MessageModel>

    fun sendSticker(stickerId: Long, chatId: Long?, secondUserId: Long?, payload: String?): Single<MessageModel>

    fun sendContact(chatId: Long?, contactId: Long, secondUserId: Long?, payload: String): Single<MessageModel>

    fun getStickerSets(): Single<List<StickerSet>>

    fun getUnreadChats(): Single<List<Long>>

    fun setNotificationForChain(setNotificationRequest: SetNotificationRequest): Single<Unit>

    fun addToChainAdmins(chatId: Long, userIds: List<Long>): Single<Unit>

    fun removeFromChainAdmins(chatId: Long, userIds: List<Long>): Single<Unit>

    fun makeMeAdmin(chatId: Long, selfUserId: Long): Single<Unit>

    fun addParticipant(chatId: Long, userIds: List<Long>): Single<Unit>

    fun removeParticipant(chatId: Long, userIds: List<Long>): Single<Unit>

    fun pinChat(chatId: Long, pin: Boolean): Single<Unit>

    fun deleteChat(chatId: Long): Single<Unit>

    fun joinChatViaLink(hashRef: String): Single<ChatViaLinkResponse>

    fun createChatLink(chainId: Long): Single<ChatViaLinkResponse>

    fun leaveChat(chatId: Long, hide: Boolean): Single<Unit>

    fun hideChat(chatId: Long): Single<Unit>

    fun getSingleMessage(chainId: Long, messageCursor: String?): Single<MessagePagedResponse>

    fun markMessageAsRead(chainId: Long, messageIds: List<Long>): Single<Unit>

    fun markChatAsRead(chatId: Long): Single<Unit>

    fun editMessage(messageId: Long, message: String): Single<MessageModel>

    fun getChatUsers(chainId: Long, next: String?): Single<ChatUserPagedResponse>

    fun searchByUser(chainId: Long, term: String, next: String?): Single<ChatUserPagedResponse>

    fun getChat(chainId: Long): Single<ChatModel>

    fun sendActivatedButton(activatedButtonRequest: ActivatedButtonRequest): Single<MessageModel>

    fun deleteMessages(chatId: Long, messageIds: List<Long>): Single<Unit>

    fun setChatEditable(chatId: Long, state: Boolean): Single<Unit>

    fun uploadChatAvatar(chatId: Long, avatarId: Long): Single<ChatModel>

    fun createGroupChat(userIds: List<Long>, groupName: String, groupDesc: String, isMessagesEditable: Boolean): Single<ChatModel>

    fun renameChat(chatId: Long, message: String): Single<Unit>

    fun renameChatTitleDesc(chatId: Long, chatTitle: String, chatDescription: String): Single<Unit>

    fun searchMessage(chatId: Long, next: String?, previous: String?, first: String?, query: String): Single<DataPage<MessageModel>>

    fun getMessages(chatId: Long, next: String?, previous: String?, first: String?): Single<MessagePagedResponse>

    fun getPinnedMessages(chatId: Long, next: String?, previous: String?, first: String?): Single<DataPage<MessageModel>>

    fun getAllReactions(messageId: Long): Single<MessageReactionsResponse>

    fun getMessageReactionStats(messageId: Long): Single<MessageReactionStatsResponse>

    fun getMessageViewsAndReaction(messageId: Long, offset: Int): Single<MessageReactionsPagedResponse>

    fun getMessageReactionByTpe(messageId: Long, reactionType: String, offset: Int): Single<ReactionByTypePagedResponse>

    fun addMessageReaction(chatId: Long, messageId: Long, type: String): Single<MessageReaction>

    fun deleteMessageReaction(messageId: Long): Single<Unit>

    fun isReactionsEnabled(): Single<IsReactionsEnabledResponse>
}
