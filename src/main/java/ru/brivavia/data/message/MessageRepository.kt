/*
 * Implements the MessageDataSource contract by forwarding every chat, message, membership, sticker
 * and reaction operation to the injected ChatApi, packing arguments into request body objects
 * where the API takes a body. Most methods add subscribeOn(Schedulers.io()), so the network call
 * starts on RxJava's IO pool once the caller subscribes. Paged reads take the cursor strings next,
 * previous and first from an earlier response. Two of them reshape the API's paged response into a
 * DataPage. The repository holds no state besides chatApi, so its calls need no particular order;
 * leaveChat is the one place where two requests are chained.
 */
package ru.brivavia.data.message

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.brivavia.data.network.rest.ChatApi
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.StickerSet
import ru.brivavia.domain.messenger.message.ActivatedButtonRequest
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.MessageReaction
import ru.brivavia.domain.network.requests.SetNotificationRequest
import ru.brivavia.domain.network.requests.chat.AddChainAdminBody
import ru.brivavia.domain.network.requests.chat.AddMessageReactionBody
import ru.brivavia.domain.network.requests.chat.AddParticipantBody
import ru.brivavia.domain.network.requests.chat.ChatAvatarRequestBody
import ru.brivavia.domain.network.requests.chat.CreateGroupChatBody
import ru.brivavia.domain.network.requests.chat.DeleteMessagesBody
import ru.brivavia.domain.network.requests.chat.EditMessageBody
import ru.brivavia.domain.network.requests.chat.EditableChatBody
import ru.brivavia.domain.network.requests.chat.ForwardMessageBody
import ru.brivavia.domain.network.requests.chat.GetReactionViewBody
import ru.brivavia.domain.network.requests.chat.GetReactionsByTypeBody
import ru.brivavia.domain.network.requests.chat.QuoteMessageBody
import ru.brivavia.domain.network.requests.chat.RemoveFromChainAdminsBody
import ru.brivavia.domain.network.requests.chat.RemoveParticipantBody
import ru.brivavia.domain.network.requests.chat.RenameChatBody
import ru.brivavia.domain.network.requests.chat.RenameChatTitleDescBody
import ru.brivavia.domain.network.requests.chat.SendContactBody
import ru.brivavia.domain.network.requests.chat.SendMessageBody
import ru.brivavia.domain.network.requests.chat.SendStickerBody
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

@Singleton
class MessageRepository @Inject constructor(private val chatApi: ChatApi) : MessageDataSource {
    /**
     * A null next asks for the first page of chats; later pages pass the next cursor from the
     * previous ChatPagedResponse.
     */
    override fun getChats(next: String?): Single<ChatPagedResponse> {
        return chatApi.getChats(next).subscribeOn(Schedulers.io())
    }

    override fun getChatByUser(userId: Long): Single<ChatModel> =
        chatApi.getChatByUser(userId).subscribeOn(Schedulers.io())

    /**
     * Uses the same cursor paging as getChats, but against the bot-created chats endpoint.
     */
    override fun getBotCreatedChats(next: String?): Single<ChatPagedResponse> {
        return chatApi.getBotCreatedChats(next).subscribeOn(Schedulers.io())
    }

    /**
     * Forwards the attachment type filter list unchanged to getAttachmentsForChain, together with
     * the paging cursor.
     */
    override fun getChatDocs(
        chainId: Long,
        types: List<String>,
        next: String?
    ): Single<ChatAttachmentsPagedResponse> {
        return chatApi.getAttachmentsForChain(chainId, types, next).subscribeOn(Schedulers.io())
    }

    /**
     * chatId and secondUserId are both nullable and are copied into SendMessageBody as given, so
     * the caller supplies whichever target applies.
     */
    override fun sendMessage(
        chatId: Long?,
        secondUserId: Long?,
        message: String,
        fileIds: List<Long>,
        payload: String?
    ): Single<MessageModel> = chatApi.sendMessage(
        SendMessageBody(
            message = message,
            chatId = chatId,
            secondUserId = secondUserId,
            fileIds = fileIds,
            payload = payload!!
        )
    ).subscribeOn(Schedulers.io())

    /**
     * Arguments go into ForwardMessageBody by position: chatId, secondUserId, payload, text,
     * forwards; reordering the constructor parameters would silently swap fields.
     */
    override fun forwardMessage(
        chatId: Long?,
        secondUserId: Long?,
        payload: String,
        text: String?,
        forwards: List<Long>?
    ): Single<MessageModel> =
        chatApi.forwardMessage(
            ForwardMessageBody(chatId, secondUserId, payload, text, forwards)
        ).subscribeOn(Schedulers.io())

    /**
     * The API call is quoteMessage, and the message text is stored in the body's content field
     * rather than a field named message.
     */
    override fun replyMessage(
        quoteMessageId: Long,
        chainId: Long,
        message: String,
        fileIds: List<Long>,
        payload: String?
    ): Single<MessageModel> = chatApi.quoteMessage(
        QuoteMessageBody(
            quoteMessageId = quoteMessageId,
            chainId = chainId,
            content = message,
            fileIds = fileIds,
            payload = payload!!
        )
    ).subscribeOn(Schedulers.io())

    override fun sendSticker(
        stickerId: Long,
        chatId: Long?,
        secondUserId: Long?,
        payload: String?
    ): Single<MessageModel> = chatApi.sendSticker(
        SendStickerBody(
            stickerId = stickerId,
            chatId = chatId,
            secondUserId = secondUserId,
            payload = payload!!
        )
    ).subscribeOn(Schedulers.io())

    /**
     * Unlike sendSticker and sendMessage, payload is non-null here and is passed straight through.
     */
    override fun sendContact(
        chatId: Long?,
        contactId: Long,
        secondUserId: Long?,
        payload: String
    ): Single<MessageModel> = chatApi.sendContact(
        SendContactBody(
            contactId = contactId,
            chatId = chatId,
            secondUserId = secondUserId,
            payload = payload
        )
    ).subscribeOn(Schedulers.io())

    /**
     * The API response is unwrapped so callers receive just its stickerSets list.
     */
    override fun getStickerSets(): Single<List<StickerSet>> =
        chatApi.getStickerSets().observeOn(Schedulers.io()).map { it.stickerSets }

    override fun getUnreadChats(): Single<List<Long>> =
        chatApi.getUnreadChats().subscribeOn(Schedulers.io())

    override fun setNotificationForChain(setNotificationRequest: SetNotificationRequest): Single<Unit> =
        chatApi.setNotificationForChain(setNotificationRequest).subscribeOn(Schedulers.io())

    /**
     * Wraps the id list in AddChainAdminBody and passes chatId as the API's chainId.
     */
    override fun addToChainAdmins(chatId: Long, userIds: List<Long>): Single<Unit> =
        chatApi.addToChainAdmins(
            chainId = chatId, addChainAdminBody = AddChainAdminBody(users = userIds)
        ).subscribeOn(Schedulers.io())

    /**
     * Mirrors addToChainAdmins with RemoveFromChainAdminsBody; the return type is inferred from
     * the chained call.
     */
    override fun removeFromChainAdmins(chatId: Long, userIds: List<Long>) =
       chatApi.removeFromChainAdmins(
                chainId = chatId,
                removeFromChainAdminsBody = RemoveFromChainAdminsBody(users = userIds)
            )
            .subscribeOn(Schedulers.io())

    /**
     * Reuses the addToChainAdmins endpoint with a one-element list, e.g. selfUserId 42 becomes
     * users = [42].
     */
    override fun makeMeAdmin(chatId: Long, selfUserId: Long): Single<Unit> =
        chatApi.addToChainAdmins(
            chainId = chatId,
            addChainAdminBody = AddChainAdminBody(
                users = listOf(selfUserId)
            )
        ).subscribeOn(Schedulers.io())

    /**
     * The whole userIds list goes to the server in one AddParticipantBody request.
     */
    override fun addParticipant(chatId: Long, userIds: List<Long>): Single<Unit> =
        chatApi.addParticipant(
            chainId = chatId,
            addParticipantBody = AddParticipantBody(users = userIds)
        ).subscribeOn(Schedulers.io())

    override fun removeParticipant(chatId: Long, userIds: List<Long>): Single<Unit> =
        chatApi.removeParticipant(
            chainId = chatId,
            removeParticipantBody = RemoveParticipantBody(users = userIds)
        ).subscribeOn(Schedulers.io())

    /**
     * Picks the endpoint by flag: pin = true calls pinChat, false calls unPinChat. subscribeOn is
     * applied to whichever Single was chosen.
     */
    override fun pinChat(chatId: Long, pin: Boolean): Single<Unit> =
        (if (pin) chatApi.pinChat(chatId) else chatApi.unPinChat(chatId)).subscribeOn(Schedulers.io())

    override fun deleteChat(chatId: Long): Single<Unit> =
        chatApi.deleteChain(chatId).subscribeOn(Schedulers.io())

    /**
     * hashRef is the link token, passed unchanged. The response type is shared with
     * createChatLink.
     */
    override fun joinChatViaLink(hashRef: String): Single<ChatViaLinkResponse> =
        chatApi.joinChatViaLink(hashRef).subscribeOn(Schedulers.io())

    override fun createChatLink(chainId: Long): Single<ChatViaLinkResponse> =
        chatApi.createChatLink(chainId).subscribeOn(Schedulers.io())

    /**
     * The hide request is made only after leaveChat emits successfully, because it runs inside
     * flatMap. If leaving fails, the error ends the chain and hideChat is never called. With hide
     * = false, the leave result itself is re-emitted.
     */
    override fun leaveChat(chatId: Long, hide: Boolean): Single<Unit> =
        chatApi.leaveChat(chatId).flatMap { if (hide) chatApi.hideChat(chatId) else Single.just(it) }.subscribeOn(Schedulers.io())

    override fun hideChat(chatId: Long): Single<Unit> =
        chatApi.hideChat(chatId).subscribeOn(Schedulers.io())

    /**
     * Calls the single-message endpoint with a fixed false flag and the caller's cursor.
     */
    override fun getSingleMessage(chainId: Long, messageCursor: String?): Single<MessagePagedResponse> =
        chatApi.getSingleMessage(chainId, false, messageCursor).subscribeOn(Schedulers.io())

    /**
     * Sends one request carrying only the largest id. For example, [5, 12, 9] sends 12, and an
     * empty list sends 0L through the elvis fallback.
     */
    override fun markMessageAsRead(chainId: Long, messageIds: List<Long>): Single<Unit> =
        chatApi.markMessageAsRead(messageId = messageIds.maxOrNull() ?: 0L)
            .subscribeOn(Schedulers.io())

    override fun markChatAsRead(chatId: Long): Single<Unit> =
        chatApi.markChatAsRead(chatId).subscribeOn(Schedulers.io())

    /**
     * Wraps the new text in EditMessageBody; the edited MessageModel comes back from the server.
     */
    override fun editMessage(messageId: Long, message: String): Single<MessageModel> =
        chatApi.editMessage(messageId, EditMessageBody(message)).subscribeOn(Schedulers.io())

    override fun getChatUsers(chainId: Long, next: String?): Single<ChatUserPagedResponse> =
        chatApi.getChatUsers(chainId, next).subscribeOn(Schedulers.io())

    /**
     * Same paged shape as getChatUsers, with the term forwarded as the server-side filter.
     */
    override fun searchByUser(
        chainId: Long,
        term: String,
        next: String?
    ): Single<ChatUserPagedResponse> =
        chatApi.searchByUser(chainId, term, next).subscribeOn(Schedulers.io())

    override fun getChat(chainId: Long): Single<ChatModel> {
        return chatApi.getChat(chainId).subscribeOn(Schedulers.io())
    }

    override fun sendActivatedButton(activatedButtonRequest: ActivatedButtonRequest): Single<MessageModel> =
        chatApi.sendActivatedButton(activatedButtonRequest).subscribeOn(Schedulers.io())

    /**
     * Builds a DeleteMessagesBody with forAll fixed at 0 for every call; callers cannot change it.
     */
    override fun deleteMessages(chatId: Long, messageIds: List<Long>): Single<Unit> =
        chatApi.deleteMessages(
            DeleteMessagesBody(
                chainId = chatId,
                messageIds = messageIds,
                forAll = 0
            )
        ).subscribeOn(Schedulers.io())

    /**
     * state is the editable flag carried in EditableChatBody.
     */
    override fun setChatEditable(chatId: Long, state: Boolean): Single<Unit> =
        chatApi.setChatEditable(
            editableChatBody = EditableChatBody(state),
            chatId = chatId
        ).subscribeOn(Schedulers.io())

    /**
     * avatarId is sent as the body's fileId and the updated ChatModel is returned.
     */
    override fun uploadChatAvatar(chatId: Long, avatarId: Long): Single<ChatModel> =
        chatApi.uploadChatAvatar(
            chatAvatarRequestBody = ChatAvatarRequestBody(fileId = avatarId),
            chatId = chatId
        ).subscribeOn(Schedulers.io())

    /**
     * Maps the UI parameter names onto CreateGroupChatBody fields: groupName to title, groupDesc
     * to description, isMessagesEditable to editMessages.
     */
    override fun createGroupChat(
        userIds: List<Long>, groupName: String, groupDesc: String,
        isMessagesEditable: Boolean
    ): Single<ChatModel> =
        chatApi.createGroupChat(
            createGroupChatBody = CreateGroupChatBody(
                userIds = userIds,
                title = groupName,
                editMessages = isMessagesEditable,
                description = groupDesc
            )
        ).subscribeOn(Schedulers.io())

    /**
     * RenameChatBody takes the new name first and the chat id second.
     */
    override fun renameChat(chatId: Long, message: String): Single<Unit> =
        chatApi.renameChat(RenameChatBody(message, chatId)).subscribeOn(Schedulers.io())

    /**
     * Sends both title and description in one request; the chat id travels separately from the
     * body.
     */
    override fun renameChatTitleDesc(
        chatId: Long,
        chatTitle: String,
        chatDescription: String
    ): Single<Unit> = chatApi.renameChatTitleDescription(
        chatId = chatId,
        renameChatTitleDesc = RenameChatTitleDescBody(
            chatTitle = chatTitle,
            chatDescription = chatDescription
        )
    ).subscribeOn(Schedulers.io())

    /**
     * The query and all three cursors are forwarded; the result is converted to DataPage below.
     */
    override fun searchMessage(
        chatId: Long,
        next: String?,
        previous: String?,
        first: String?,
        query: String
    ): Single<DataPage<MessageModel>> =
        chatApi.searchMessage(
            chatId = chatId,
            query = query,
            next = next,
            previous = previous,
            first = first
        ).map {
            // Copies data and the three paging cursors. If paging is null, all three cursors
            // become null, which callers see as no further pages.
            DataPage(
                data = it.data,
                first = it.paging?.first,
                next = it.paging?.next,
                previous = it.paging?.previous
            )
        }.subscribeOn(Schedulers.io())

    /**
     * Passes false positionally for the isPinned parameter that getPinnedMessages sets by name, so
     * this returns the regular message stream in the API's raw paged form.
     */
    override fun getMessages(
        chatId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<MessagePagedResponse> {
        return chatApi.getMessages(chatId, false, next, previous, first)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Shares the getMessages endpoint with getMessages but sets isPinned = true and returns a
     * DataPage instead of the raw response.
     */
    override fun getPinnedMessages(
        chatId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<DataPage<MessageModel>> {
        return chatApi.getMessages(
            chatId = chatId,
            isPinned = true,
            next = next,
            previous = previous,
            first = first
        ).map {
            // Uses the same paging-to-DataPage mapping as searchMessage, so a missing paging
            // object yields null cursors.
            DataPage(
                data = it.data,
                first = it.paging?.first,
                next = it.paging?.next,
                previous = it.paging?.previous
            )
        }.subscribeOn(Schedulers.io())
    }

    override fun getAllReactions(messageId: Long): Single<MessageReactionsResponse> =
        chatApi.getAllReactions(messageId).subscribeOn(Schedulers.io())

    /**
     * Returns the API Single directly, without the subscribeOn used elsewhere.
     */
    override fun getMessageReactionStats(messageId: Long): Single<MessageReactionStatsResponse> =
        chatApi.getMessageStats(messageId = messageId)

    /**
     * Pages with offset and limit rather than cursors. The limit is fixed at 20, so the caller
     * advances offset by 20 per page, e.g. 0, 20, 40.
     */
    override fun getMessageViewsAndReaction(messageId: Long, offset: Int): Single<MessageReactionsPagedResponse> =
        chatApi.getAllReactionsAndViews(GetReactionViewBody(
            messageId = messageId,
            limit = 20,
            offset = offset
        ))

    /**
     * Same offset paging as getMessageViewsAndReaction with a limit of 20, narrowed to one
     * reactionType string.
     */
    override fun getMessageReactionByTpe(messageId: Long, reactionType: String, offset: Int): Single<ReactionByTypePagedResponse> =
        chatApi.getReactionsByType(
            GetReactionsByTypeBody(
                messageId = messageId,
                reactionType = reactionType,
                limit = 20,
                offset = offset
            )
        )

    /**
     * Only messageId and the reaction type reach the API; the type string is wrapped in
     * AddMessageReactionBody.
     */
    override fun addMessageReaction(
        chatId: Long,
        messageId: Long,
        type: String
    ): Single<MessageReaction> =
        chatApi.addMessageReaction(
            messageId = messageId,
            body = AddMessageReactionBody(type)
        ).subscribeOn(Schedulers.io())

    /**
     * Addressed by message id alone; no reaction type is sent.
     */
    override fun deleteMessageReaction(messageId: Long): Single<Unit> =
        chatApi.deleteMessageReaction(messageId).subscribeOn(Schedulers.io())

    /**
     * Reads the reactions-enabled setting; it takes no parameters.
     */
    override fun isReactionsEnabled(): Single<IsReactionsEnabledResponse> = chatApi.isReactionsEnabled().subscribeOn(Schedulers.io())
}
