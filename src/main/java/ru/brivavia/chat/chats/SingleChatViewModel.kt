package ru.brivavia.chat.chats

import android.app.Application
import android.app.NotificationManager

import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Scheduler

import java.util.Collections

import javax.inject.Inject

import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.data.device.photo.MediaFilePicker
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.GetGroupChatUsersUseCase
import ru.brivavia.domain.messenger.LoadMessagesUseCase
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.SearchGroupChatUsersUseCase
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.FileHandling
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.CompositeImageHelper
import ru.brivavia.utils.nullify

import timber.log.Timber

/**
 * The ViewModel of one open chat. The chat comes as its JSON under [ChatExtra.EXTRA_CHAT]. While
 * the ViewModel lives the chat counts as open: its pushes are not shown (see
 * [hidePushNotification]) and the one already shown is removed.
 */
@HiltViewModel
class SingleChatViewModel @Inject constructor(
    val messageDataSource: MessageDataSource,
    val connectionService: ConnectionService,
    val localDataSource: LocalDataSource,
    val fileHandling: FileHandling,
    val localConfigDataSource: LocalConfigDataSource,
    val photoDataSource: PhotoDataSource,
    val videoDataSource: VideoDataSource,
    val filesDataSource: FilesDataSource,
    val getGroupChatUsersUseCase: GetGroupChatUsersUseCase,
    val searchGroupChatUsersUseCase: SearchGroupChatUsersUseCase,
    val loadMessagesUseCase: LoadMessagesUseCase,
    val compositeImageHelper: CompositeImageHelper,
    val filesPicker: MediaFilePicker,
    val globalBus: RxBus<Any>,
    val uiScheduler: Scheduler,
    @GsonQualifier val gson: Gson,
    val notificationManager: NotificationManager,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    var chatModel: ChatModel? = savedStateHandle.get<String>(ChatExtra.EXTRA_CHAT)?.let { ChatModel.fromString(it) }

    private val openedChatId: Long? = chatModel?.id?.nullify()

    init {
        openedChatId?.let { chatId ->
            Timber.d("Log: chat $chatId opened")
            openedChatIds.add(chatId)
            // ChatNotificationService shows the pushes of a chat under the chat id.
            notificationManager.cancel(chatId.toInt())
        }
    }

    override fun onCleared() {
        openedChatId?.let { openedChatIds.remove(it) }
        super.onCleared()
    }

    companion object {
        /** The ids of the chats that are open, once per open screen. */
        private val openedChatIds: MutableList<Long> = Collections.synchronizedList(mutableListOf())

        /**
         * True when the chat [chatId] is open, so a push of its new message is not shown.
         */
        fun hidePushNotification(chatId: Long): Boolean = openedChatIds.contains(chatId)
    }
}
