/*
 * Declares the Retrofit endpoints that change a chat's settings and membership. Each method
 * returns an RxJava Single that sends its POST on subscription and emits the parsed answer or an
 * error. The calls share no state and need no order. The chat id travels either inside the request
 * body or as the chain_id query parameter.
 */
package ru.brivavia.data.network.services

import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.brivavia.domain.network.requests.chat.RenameChatBody
import ru.brivavia.network.requests.chat.AddChainAdminBody
import ru.brivavia.network.requests.chat.AddParticipantBody
import ru.brivavia.network.requests.chat.EditableChatBody
import ru.brivavia.network.requests.chat.RemoveFromChainAdminsBody
import ru.brivavia.network.requests.chat.RemoveParticipantBody
import ru.brivavia.network.response.BaseResponse
import ru.brivavia.network.response.chat.ChatAvatarResponse
import ru.brivavia.network.response.chat.ChatMessageResponse

/**
 * The settings and members of a chat (chain). The paths hold "chains", so the calls go to the chat
 * API host; every call sends the token marker header.
 */
interface MessagesService {

    /**
     * Everything this call needs travels in the JSON body, so nothing goes in the query string.
     */
    @POST("api/v2/chains/set_editable")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun setChatEditable(
        @Body body: EditableChatBody
    ): Single<BaseResponse>

    /**
     * The chat id goes in the query string, and the POST carries no body.
     */
    @POST("api/v2/chains/leave")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun leaveGroup(
        @Query("chain_id") chatId: Long
    ): Single<BaseResponse>

    /**
     * Same shape as leaveGroup: chain_id goes in the query and the POST has no body.
     */
    @POST("api/v2/chains/delete")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun deleteChain(
        @Query("chain_id") chatId: Long
    ): Single<BaseResponse>

    @POST("api/v2/chains/rename")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun renameChat(
        @Body body: RenameChatBody
    ): Single<BaseResponse>

    /**
     * The image part is the only form field, while chain_id stays in the query string. The answer
     * is a ChatAvatarResponse, not a BaseResponse.
     */
    @Multipart
    @POST("api/v2/chains/upload_avatar")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun uploadChatAvatar(
        @Part image: MultipartBody.Part,
        @Query("chain_id") chatId: Long
    ): Single<ChatAvatarResponse>

    /**
     * The participant calls answer with a ChatMessageResponse, while the admin and settings calls
     * answer with a BaseResponse.
     */
    @POST("api/v2/chains/add_participants")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun addParticipant(
        @Body body: AddParticipantBody
    ): Single<ChatMessageResponse>

    @POST("api/v2/chains/remove_participants")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun removeParticipant(
        @Body body: RemoveParticipantBody
    ): Single<ChatMessageResponse>

    /**
     * The person and chat ids travel only in the body, unlike leave and delete, which put chain_id
     * in the query.
     */
    @POST("api/v2/chains/add_admin")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun addToChainAdmins(
        @Body body: AddChainAdminBody
    ): Single<BaseResponse>

    @POST("api/v2/chains/remove_admin")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun removeFromChainAdmins(
        @Body body: RemoveFromChainAdminsBody
    ): Single<BaseResponse>
}
