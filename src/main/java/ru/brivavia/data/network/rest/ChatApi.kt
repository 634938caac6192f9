/*
 * Declares the messenger's REST calls as a Retrofit interface: each method only describes a
 * request, and Retrofit builds the implementation that sends it and delivers the decoded answer
 * through a Single. Lists are paged by cursor strings: the caller passes back the "next",
 * "previous" or "first" value it got with an earlier page. A null cursor argument leaves that
 * query parameter out of the URL altogether. Placeholders such as {chatId} are filled by the name
 * in @Path, not by the Kotlin parameter's name, so parameters called chainId and chatId bind the
 * same way.
 */
package ru.brivavia.data.network.rest

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.brivavia.domain.messenger.ChatModel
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
import ru.brivavia.domain.network.response.chat.StickerSetsResponse

/**
 * The messenger over REST: chats (api/v3/chats/{chatId}/…), their members and admins, and
 * messages (api/v3/messages/…; a new message names its chat, or the other user of a chat not made
 * yet, in its body). Calls answered with Single<Unit> ignore the body of the answer.
 */
interface ChatApi {

    // Chats

    @GET("api/v3/chats")
    fun getChats(@Query("next") next: String?): Single<ChatPagedResponse>

    @POST("api/v3/chats")
    fun createGroupChat(@Body createGroupChatBody: CreateGroupChatBody): Single<ChatModel>

    /**
     * Paged by the same "next" cursor and answered with the same ChatPagedResponse as getChats, so
     * both lists can be read by one paging routine.
     */
    @GET("api/v3/chats/bot_created")
    fun getBotCreatedChats(@Query("next") next: String?): Single<ChatPagedResponse>

    /** The ids of the chats with unread messages. */
    @GET("api/v3/chats/unread")
    fun getUnreadChats(): Single<List<Long>>

    /** The private chat with [userId]. */
    @GET("api/v3/chats/by_user/{userId}")
    fun getChatByUser(@Path("userId") userId: Long): Single<ChatModel>

    /**
     * The chainId argument fills the {chatId} placeholder; the parameter's Kotlin name plays no
     * part in the URL.
     */
    @GET("api/v3/chats/{chatId}")
    fun getChat(@Path("chatId") chainId: Long): Single<ChatModel>

    /**
     * Unlike renameChat, this names the chat in the path, and the body carries both the title and
     * the description.
     */
    @PUT("api/v3/chats/{chatId}")
    fun renameChatTitleDescription(
        @Path("chatId") chatId: Long,
        @Body renameChatTitleDesc: RenameChatTitleDescBody
    ): Single<Unit>

    /**
     * A DELETE on the chat itself, unlike leaveChat and hideChat, which are separate POST actions
     * on the same chat.
     */
    @DELETE("api/v3/chats/{chatId}")
    fun deleteChain(@Path("chatId") chatId: Long): Single<Unit>

    /**
     * No chat id in the path: which chat to rename has to travel inside RenameChatBody, as the
     * target of setNotificationForChain travels in its request.
     */
    @PUT("api/v3/chats/name")
    fun renameChat(@Body renameChatBody: RenameChatBody): Single<Unit>

    @PUT("api/v3/chats/notifications")
    fun setNotificationForChain(@Body setNotificationRequest: SetNotificationRequest): Single<Unit>

    /**
     * The body comes before the path parameter here; Retrofit matches arguments by their
     * annotations, so the order only matters to Kotlin callers.
     */
    @PUT("api/v3/chats/{chatId}/editable")
    fun setChatEditable(
        @Body editableChatBody: EditableChatBody,
        @Path("chatId") chatId: Long
    ): Single<Unit>

    /**
     * Answers with the ChatModel rather than Unit, so the caller gets the chat as it stands after
     * the upload without a separate getChat.
     */
    @PUT("api/v3/chats/{chatId}/avatar")
    fun uploadChatAvatar(
        @Body chatAvatarRequestBody: ChatAvatarRequestBody,
        @Path("chatId") chatId: Long
    ): Single<ChatModel>

    /**
     * Pin and unpin share one path and differ only in HTTP method: POST sets the pin, DELETE
     * clears it.
     */
    @POST("api/v3/chats/{chatId}/pin")
    fun pinChat(@Path("chatId") chatId: Long): Single<Unit>

    @DELETE("api/v3/chats/{chatId}/pin")
    fun unPinChat(@Path("chatId") chatId: Long): Single<Unit>

    @POST("api/v3/chats/{chatId}/leave")
    fun leaveChat(@Path("chatId") chatId: Long): Single<Unit>

    @POST("api/v3/chats/{chatId}/hide")
    fun hideChat(@Path("chatId") chatId: Long): Single<Unit>

    @POST("api/v3/chats/{chatId}/read")
    fun markChatAsRead(@Path("chatId") chatId: Long): Single<Unit>

    /** An invitation link to the chat. */
    @POST("api/v3/chats/{chatId}/link")
    fun createChatLink(@Path("chatId") chainId: Long): Single<ChatViaLinkResponse>

    /**
     * The hash is placed into the path, which Retrofit percent-encodes by default, so characters
     * of the link hash that are special in URLs stay part of the segment.
     */
    @POST("api/v3/chats/links/{hash}/join")
    fun joinChatViaLink(@Path("hash") hashRef: String): Single<ChatViaLinkResponse>

    @POST("api/v3/chats/{chatId}/admins")
    fun addToChainAdmins(
        @Path("chatId") chainId: Long,
        @Body addChainAdminBody: AddChainAdminBody
    ): Single<Unit>

    @HTTP(method = "DELETE", path = "api/v3/chats/{chatId}/admins", hasBody = true)
    fun removeFromChainAdmins(
        @Path("chatId") chainId: Long,
        @Body removeFromChainAdminsBody: RemoveFromChainAdminsBody
    ): Single<Unit>

    @GET("api/v3/chats/{chatId}/users")
    fun getChatUsers(
        @Path("chatId") chainId: Long,
        @Query("next") next: String?
    ): Single<ChatUserPagedResponse>

    /**
     * The term is required and not nullable; only the "next" cursor may be null, and then it is
     * dropped from the query.
     */
    @GET("api/v3/chats/{chatId}/users/search")
    fun searchByUser(
        @Path("chatId") chainId: Long,
        @Query("term") term: String,
        @Query("next") next: String?
    ): Single<ChatUserPagedResponse>

    /**
     * Members are added in the body, so one call can carry whatever AddParticipantBody holds, and
     * removal below mirrors it with DELETE.
     */
    @POST("api/v3/chats/{chatId}/participants")
    fun addParticipant(
        @Path("chatId") chainId: Long,
        @Body addParticipantBody: AddParticipantBody
    ): Single<Unit>

    @HTTP(method = "DELETE", path = "api/v3/chats/{chatId}/participants", hasBody = true)
    fun removeParticipant(
        @Path("chatId") chainId: Long,
        @Body removeParticipantBody: RemoveParticipantBody
    ): Single<Unit>

    /** Files, images or links of the chat, by attachment [types]. */
    @GET("api/v3/chats/{chatId}/attachments")
    fun getAttachmentsForChain(
        @Path("chatId") chainId: Long,
        @Query("types") types: List<String>,
        @Query("next") next: String?
    ): Single<ChatAttachmentsPagedResponse>

    // Messages of a chat

    @GET("api/v3/chats/{chatId}/messages")
    fun getMessages(
        @Path("chatId") chatId: Long,
        @Query("is_pinned") isPinned: Boolean,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<MessagePagedResponse>

    /** The page of messages around the message that [messageCursor] names. */
    @GET("api/v3/chats/{chatId}/messages/around")
    fun getSingleMessage(
        @Path("chatId") chainId: Long,
        @Query("is_pinned") isPinned: Boolean,
        @Query("cursor") messageCursor: String?
    ): Single<MessagePagedResponse>

    /**
     * Takes the same three cursors as getMessages, plus the text to match in "query", and answers
     * with the same MessagePagedResponse.
     */
    @GET("api/v3/chats/{chatId}/messages/search")
    fun searchMessage(
        @Path("chatId") chatId: Long,
        @Query("query") query: String,
        @Query("next") next: String?,
        @Query("previous") previous: String?,
        @Query("first") first: String?
    ): Single<MessagePagedResponse>

    // Messages

    @POST("api/v3/messages")
    fun sendMessage(@Body sendMessageBody: SendMessageBody): Single<MessageModel>

    /**
     * Each kind of message has its own endpoint and body type, yet all of them answer with the
     * sent message as a MessageModel.
     */
    @POST("api/v3/messages/forward")
    fun forwardMessage(@Body forwardMessageBody: ForwardMessageBody): Single<MessageModel>

    @POST("api/v3/messages/quote")
    fun quoteMessage(@Body quoteMessageBody: QuoteMessageBody): Single<MessageModel>

    @POST("api/v3/messages/sticker")
    fun sendSticker(@Body sendStickerBody: SendStickerBody): Single<MessageModel>

    @POST("api/v3/messages/contact")
    fun sendContact(@Body sendContactBody: SendContactBody): Single<MessageModel>

    /** The press of a bot message's button. */
    @POST("api/v3/messages/buttons")
    fun sendActivatedButton(@Body activatedButtonRequest: ActivatedButtonRequest): Single<MessageModel>

    /**
     * Edits by message id in the path; the new content goes in EditMessageBody and the edited
     * message comes back.
     */
    @PUT("api/v3/messages/{messageId}")
    fun editMessage(
        @Path("messageId") messageId: Long,
        @Body editMessageBody: EditMessageBody
    ): Single<MessageModel>

    @HTTP(method = "DELETE", path = "api/v3/messages", hasBody = true)
    fun deleteMessages(@Body deleteMessagesBody: DeleteMessagesBody): Single<Unit>

    /** Marks the message and all earlier ones of its chat as read. */
    @POST("api/v3/messages/{messageId}/read")
    fun markMessageAsRead(@Path("messageId") messageId: Long): Single<Unit>

    /**
     * Reading, adding and removing reactions share one path and differ only by method: GET, POST
     * and DELETE.
     */
    @GET("api/v3/messages/{messageId}/reactions")
    fun getAllReactions(@Path("messageId") messageId: Long): Single<MessageReactionsResponse>

    @POST("api/v3/messages/{messageId}/reactions")
    fun addMessageReaction(
        @Path("messageId") messageId: Long,
        @Body body: AddMessageReactionBody
    ): Single<MessageReaction>

    /**
     * No body and no reaction id: the request names only the message, so what is removed is left
     * to the server.
     */
    @DELETE("api/v3/messages/{messageId}/reactions")
    fun deleteMessageReaction(@Path("messageId") messageId: Long): Single<Unit>

    @GET("api/v3/messages/{messageId}/reactions/stats")
    fun getMessageStats(@Path("messageId") messageId: Long): Single<MessageReactionStatsResponse>

    /** Who saw and who reacted to a message, a page of [GetReactionViewBody.limit]. */
    @POST("api/v3/messages/reactions/views")
    fun getAllReactionsAndViews(@Body body: GetReactionViewBody): Single<MessageReactionsPagedResponse>

    /**
     * A POST although it reads data: the filter for the reaction type goes in the JSON body
     * instead of the query.
     */
    @POST("api/v3/messages/reactions/by_type")
    fun getReactionsByType(@Body body: GetReactionsByTypeBody): Single<ReactionByTypePagedResponse>

    /**
     * Takes no chat or message id, so the answer is one flag for reactions as a whole.
     */
    @GET("api/v3/messages/reactions/enabled")
    fun isReactionsEnabled(): Single<IsReactionsEnabledResponse>

    // Stickers

    @GET("api/v3/stickers/sets")
    fun getStickerSets(): Single<StickerSetsResponse>
}
