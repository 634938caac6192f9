/*
 * Drives the chat edit screen: it renames a chat, uploads a new group avatar, and passes server
 * chat updates to the view. Building the presenter registers a listener with chatUpdateManager for
 * the chat's id. onDestroy removes that listener and clears the tracked subscriptions, so it must
 * be called once per presenter. Network work runs on io schedulers, and View callbacks are invoked
 * on the Android main thread.
 */
package ru.brivavia.chat.chats.single.settings.edit

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.chat.chats.single.ChatUpdateManager
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.ServerError
import ru.brivavia.data.network.services.MessagesService
import ru.brivavia.messenger.ChatModel
import ru.brivavia.domain.network.requests.chat.RenameChatBody
import ru.brivavia.network.response.chat.ChatResponse
import ru.brivavia.utils.BitmapUtilsChat

class RenameChatPresenter(val view: View,
                          var chatModel: ChatModel,
                          private val chatUpdateManager: ChatUpdateManager,
                          val authDataSource: AuthDataSource

) : SubscriptionsPresenter() {

    /**
     * One service instance per presenter, shared by the rename and avatar upload calls.
     */
    private val messagesService: MessagesService = RestApi.createService(MessagesService::class.java)
    val selfUserId: Long = authDataSource.myUserId()

    interface View {
        fun showError(message: String?)
        fun showLoading()
        fun onChatRenamed(name: String)
        fun setGroupAvatar(chatAvatar: String)
        fun showViewLoadingDialog()
        fun dismissViewLoadingDialog()
        fun updateToolbarParticipantsAvatar(chat: ChatModel)
    }

    /**
     * Only responses that carry a non-null chat reach the view; update errors produce no visible
     * effect.
     */
    private val chatUpdateListener = object : ChatUpdateManager.Listener {
        override fun onNext(result: ChatResponse?, needOnlyParticipantsUpdate: Boolean) {
            result?.chat?.let { updatedChat ->
                ArrayList<Any?>().addAll(chatModel.adminsList)
                view.updateToolbarParticipantsAvatar(updatedChat)
            }
        }

        override fun onError(error: ServerError) {
        }
    }

    init {
        chatUpdateManager.addListener(this.chatModel.id, chatUpdateListener)
    }

    override fun start() {
    }

    fun renameChat(chat: ChatModel, name: String) {
        view.showLoading()

        RestApi.prepareRequest(messagesService.renameChat(RenameChatBody(name, chat.id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The caller's ChatModel is changed in place only after the server confirms,
                    // so a failed rename leaves its title as it was.
                    chat.title = name
                    view.onChatRenamed(name)
                }, {
                    // The error is passed to the view even when it has no message.
                    view.showError(it.message)
                }).let {
                    // Collected so that the clear() in onDestroy covers this request too.
                    subscriptions += it
                }
    }

    fun onDestroy() {
        subscriptions.clear()
        chatUpdateManager.removeListener(chatUpdateListener)
    }

    /**
     * Compression runs on the computation scheduler first. fixOrientation then gets the compressed
     * file plus the original's path. Nothing subscribes here, so the caller decides when this
     * runs.
     */
    fun compressAndRotate(context: Context, original: File): Single<File> {
        return BitmapUtilsChat.compressImage(context, original)
                .subscribeOn(Schedulers.computation())
                .flatMap { compressedFile -> BitmapUtilsChat.fixOrientation(context, compressedFile, original.absolutePath) }
    }

    fun changeChatAvatar(
            avatarFile: File
    ) {

        view.showViewLoadingDialog()

        // The multipart body is built on computation, the upload runs on io, and results arrive on
        // the main thread. doAfterTerminate dismisses the dialog after either success or error.
        Single.just(avatarFile)
                .subscribeOn(Schedulers.computation())
                .map {
                    val imageRequestBody = RequestBody.create(MEDIA_TYPE_IMAGE, it)
                    MultipartBody.Part.createFormData("file", it.name, imageRequestBody)
                }
                .observeOn(Schedulers.io())
                .flatMap { image -> messagesService.uploadChatAvatar(image, chatModel.id) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    view.dismissViewLoadingDialog()
                }
                .subscribe({
                    // photo is overwritten even when the response has no avatar, but the view is
                    // updated only when one is present.
                    chatModel.photo = it.chatAvatar
                    it.chatAvatar?.let { chatAvatar ->
                        view.setGroupAvatar(chatAvatar)
                    }
                }, {
                    view.showError(it.message)
                }).let {
                    subscriptions += it
                }
    }

    companion object {
        /**
         * Every uploaded avatar is labelled image/jpeg, whatever file is passed in.
         */
        private val MEDIA_TYPE_IMAGE = "image/jpeg".toMediaTypeOrNull()
    }

}
