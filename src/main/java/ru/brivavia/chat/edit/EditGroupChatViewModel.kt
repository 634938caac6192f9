/*
 * Backs a screen that creates a group chat or edits an existing one. The constructor reads the
 * chat and member lists from saved state and publishes them through one-shot LiveData events. The
 * chat, the editable flag and the chosen avatar file are kept between calls. On save, the code
 * either creates the chat or renames it, then hands the result to processChat. processChat uploads
 * the avatar when one was chosen and then posts closeScreen. Camera and gallery picks arrive
 * through onFileSelected. All Rx work is added to subscriptions.
 */
package ru.brivavia.chat.edit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude
import com.facebook.drawee.view.SimpleDraweeView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.chats.list.UpdateChatPhotoEvent
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.device.photo.errors.NeverAskedAgainPermissionException
import ru.brivavia.data.device.photo.errors.PermissionDeniedException
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.BitmapUtilsChat
import ru.brivavia.utils.RxBus

import timber.log.Timber

@HiltViewModel
class EditGroupChatViewModel @Inject constructor(
        val photoDataSource: PhotoDataSource,
        val localDataSource: LocalConfigDataSource,
        val filesDataSource: FilesDataSource,
        val messageDataSource: MessageDataSource,
        private val globalBus: RxBus<Any>,
        val filesPicker: MediaFilePicker,
        savedStateHandle: SavedStateHandle,
        application: Application
) : BaseViewModel(application) {

    /**
     * Members of an existing chat, filled from "CHAT_USERS". removeChatUser replaces this list
     * with a new instance, so references taken earlier become stale.
     */
    var users = mutableListOf<ChatUser>()

    /**
     * Members for a new chat, filled from "extra.GROUP_USERS". createChat reads this list, not
     * users.
     */
    val chatUsers = mutableListOf<ChatUser>()
    /**
     * Read once when the view model is built.
     */
    var selfUserId = localDataSource.myUserId()

    /** May be null if it's a new chat */
    private var chatModel: ChatModel? = null
    /**
     * Starts false, so processChat marks messages as editable unless createChat or a confirmed
     * resetChatEditable changed this value.
     */
    private var disableEditing: Boolean = false
    /**
     * When non-null at save time, processChat uploads this file before closing the screen.
     */
    var avatarFile: File? = null

    val setInfo = MutableLiveData<Event<ChatModel>>()
    val onDeniedPermission = MutableLiveData<Event<String>>()
    val onNeverAskedAgainPermission = MutableLiveData<Event<String>>()
    val onFileSelected = MutableLiveData<Event<File>>()
    /**
     * Carries the adapter position given to removeUserFromGroup, not a user id.
     */
    val onUserRemoved = MutableLiveData<Event<Int>>()
    val onUserRemovedFromAdmins = MutableLiveData<Event<Int>>()
    val setUserAsAdmin = MutableLiveData<Event<Int>>()
    val setMembers = MutableLiveData<Event<List<ChatUser>>>()
    val closeScreen = MutableLiveData<Event<ChatModel>>()

    init {
        Amplitude.getInstance().logEvent("Opened CreateGroup")

        // chatModel is set only when "extra.CHAT" is present. Without that key, onSaveClick
        // creates a new chat.
        savedStateHandle.getLiveData<String>("extra.CHAT").value?.let { chatModel = ChatModel.fromString(it) }
        // If both member keys are present, setMembers is posted twice, and the chatUsers post
        // comes last.
        savedStateHandle.getLiveData<List<String>>("CHAT_USERS").value?.let {
            users.clear()
            it.forEach {
                users.add(ChatUser.fromString(it))
            }
            Timber.d("Log: savedStateHandle CHAT_USERS " + users.size)
            setMembers.postEvent(users)
        }
        savedStateHandle.getLiveData<List<String>>("extra.GROUP_USERS").value?.let {
            chatUsers.clear()
            it.forEach {
                chatUsers.add(ChatUser.fromString(it))
            }
            setMembers.postEvent(chatUsers)
        }

        // setInfo fires only when an existing chat was loaded.
        chatModel?.let { setInfo.postEvent(it) }
    }

    private fun isEditing() = chatModel != null

    /**
     * Drops every entry whose id matches the user's, so duplicates with the same id are also
     * removed.
     */
    private fun removeChatUser(user: ChatUser){
        val newList: MutableList<ChatUser> = mutableListOf()
        users.forEach {
            if(it.id != user.id){
                newList.add(it)
            }
        }
        users = ArrayList<ChatUser>(newList)
    }

    /**
     * Valid only when editing: chatModel!! throws if no chat was loaded. The loading state is
     * cleared by doAfterTerminate on both success and error.
     */
    fun removeUserFromGroup(user: ChatUser, position: Int) {
        showLoading.postEvent(true)

        subscriptions += messageDataSource
                .removeParticipant(chatModel!!.id, listOf(user.id))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    showContent.postEvent(true)
                }
                .subscribe({
                    removeChatUser(user)
                    onUserRemoved.postEvent(position)
                }, { e ->
                    showError.postEvent(e.message)
                }
                )
    }

    /**
     * Compression runs on the computation scheduler. The original path is passed so orientation is
     * fixed using the original file, not the compressed copy. The caller chooses the observe
     * thread.
     */
    fun compressAndRotate(context: Context, original: File): Single<File> {
        return BitmapUtilsChat.compressImage(context, original)
                .subscribeOn(Schedulers.computation())
                .flatMap { compressedFile ->
                    BitmapUtilsChat.fixOrientation(context, compressedFile, original.absolutePath)
                }
    }


    /**
     * Stores the inverse of isMessagesEditable before processChat runs, so processChat writes the
     * same flag onto the new chat's settings. Unlike the edit paths, this path shows no loading
     * state.
     */
    private fun createChat(users: List<ChatUser>, groupName: String, chatDescription: String, isMessagesEditable: Boolean) {
        subscriptions += messageDataSource.createGroupChat(getUserIds(users), groupName, chatDescription, isMessagesEditable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    disableEditing = !isMessagesEditable
                    processChat(it)
                }, { e -> showError.postEvent(e.message) })
    }

    /**
     * The local model's title and description are updated only after the server accepts the
     * rename. On error, the old values stay.
     */
    private fun renameChatTitleDesc(name: String, chatDescription: String) {
        if (chatModel != null) {
            val chatId = chatModel!!.id

            showLoading.postEvent(true)

            subscriptions += messageDataSource.renameChatTitleDesc(chatId, name, chatDescription)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        chatModel?.let {
                            it.title = name
                            it.description = chatDescription
                            processChat(it)
                        }
                    }, { e ->
                        showError.postEvent(e.message)
                    })
        }
    }

    private fun processChat(chat: ChatModel) {
        // Reads the field, which only a successful resetChatEditable or chat creation changes, not
        // the disableEditing argument of onSaveClick directly.
        chat.settings?.messagesEditable = disableEditing.not()
        chatModel = chat

        Timber.d("Log: processChat " + chat.title + " disableEditing = " + disableEditing + " - avatarFile " + avatarFile + " - " + chat)

        // With an avatar chosen, closeScreen waits for the upload to succeed. If the upload fails,
        // the screen stays open with an error.
        if (avatarFile != null) {
            changeChatAvatar(avatarFile!!, chat)
        } else {
            closeScreen.postEvent(chat)
        }
    }

    /**
     * Does nothing for a new chat. Its argument means "enable", so true sets disableEditing to
     * false.
     */
    fun resetChatEditable(enableEditing: Boolean) {
        Timber.d("Log: resetChatEditable enableEditing = " + enableEditing + " chatModel = " + chatModel?.title)
        if (chatModel != null) {
            val disposable = messageDataSource.setChatEditable(chatModel!!.id, enableEditing)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Updated only after the server confirms. On failure the previous value
                        // stays and the error is shown.
                        disableEditing = !enableEditing
                        Timber.i("Log: changed disableEditing = " + disableEditing)
                    }, { e ->
                        Timber.e(e)
                        showError.postEvent(e.message)
                    })
            subscriptions.add(disposable)
        }
    }

    /**
     * Shows the local file at once and stores it for upload at save time. When editing, it also
     * records the file on the chat model.
     */
    fun setAvatarImage(file: File, ivAvatar: SimpleDraweeView) {
        avatarFile = file
        chatModel?.localAvatarFile = file
        ivAvatar.setImageURI(Uri.fromFile(file), appContext)
    }

    /**
     * First uploads the file. It then passes the second element of the upload result to
     * uploadChatAvatar. On success it stores the new avatar URL, broadcasts UpdateChatPhotoEvent
     * on the global bus and closes the screen.
     */
    private fun changeChatAvatar(avatarFile: File, chat: ChatModel) {
        subscriptions += filesDataSource.uploadFile("", avatarFile.path)
                .flatMap { messageDataSource.uploadChatAvatar(chat.id, it.second) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    Timber.d("changeChatAvatar success: avatar: " + model.avatar)
                    chatModel?.let {
                        it.avatar = model.avatar
                    }
                    globalBus.send(UpdateChatPhotoEvent(chat.id, model.avatar))
                    closeScreen.postEvent(chat)
                }, { e -> showError.postEvent(e.message) })

    }

    /**
     * The disableEditing argument is used only when creating a chat. For an existing chat, the
     * flag comes from the disableEditing field, which only a confirmed resetChatEditable changes.
     */
    fun onSaveClick(chatName: String, chatDescription: String, disableEditing: Boolean) {
        Timber.d("Log: onSaveClick " + disableEditing + " chatName: " + chatName + ", chatDescription: " + chatDescription)

        if (chatModel != null) {
            // Example: if both title and description match the loaded chat, no rename request is
            // sent, and processChat runs at once.
            if (chatName != chatModel?.title || chatDescription != chatModel?.description) {
                renameChatTitleDesc(chatName, chatDescription)
            } else {
                chatModel?.let { processChat(it) }
            }
        } else {
            createChat(chatUsers, chatName, chatDescription, disableEditing.not())
        }
    }

    /**
     * Keeps the order of the given users.
     */
    private fun getUserIds(users: List<ChatUser>): List<Long> {
        val result = ArrayList<Long>(users.size)
        (0 until users.size).forEach { i -> result.add(users[i].id) }
        return result
    }

    fun makePhotoByCamera(activity: Activity) {
        // The single camera result is wrapped in a list so it shares getMedia's handling with
        // other sources.
        val action = photoDataSource.makePhotoByCamera(activity).map { listOf(it) }
        getMedia(action)
    }

    fun onMediaSelected(uris: List<Uri>) {
        // Requests at most one file. A null or empty result is ignored silently.
        filesPicker.getFilesFromGallery(uris, 1)?.firstOrNull()?.let { file ->
            onFileSelected.postEvent(file.file)
        }
    }

    private fun getMedia(action: Single<List<SelectedFile>>) {
        subscriptions += action
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<SelectedFile>>() {
                    override fun onSuccess(files: List<SelectedFile>) {
                        // Only the first file is used. An empty list posts nothing.
                        files.firstOrNull()?.also { file ->
                            onFileSelected.postEvent(file.file)
                        }
                    }

                    override fun onError(error: Throwable) {
                        Timber.d(error)
                        // Each of the two permission errors goes to its own event, but only when
                        // it carries a message. Any other error goes to showError.
                        if (error is NeverAskedAgainPermissionException) {
                            error.message?.let { onNeverAskedAgainPermission.postEvent(it) }
                        } else if (error is PermissionDeniedException) {
                            error.message?.let { onDeniedPermission.postEvent(it) }
                        } else {
                            showError.postEvent(error.message)
                        }
                    }
                })
    }

}
