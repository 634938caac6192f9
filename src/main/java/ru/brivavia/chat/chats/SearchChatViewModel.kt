/*
 * Keeps the chat being searched, restored once from saved state, and runs text searches in that
 * chat against the message source, delivering results or a not-found flag through LiveData event
 * holders. It also turns a tapped link into an Intent and posts it for the UI to start. A search
 * does anything only after init has set chatModel. Each search subscription is added to the base
 * class's subscriptions container.
 */
package ru.brivavia.chat.chats

import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.chat.network.ConnectionService
import ru.brivavia.deeplinks.DeeplinksActivity
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.device.PhotoDataSource
import ru.brivavia.domain.device.VideoDataSource
import ru.brivavia.domain.files.FilesDataSource
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.MessageDataSource
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.internal.dagger.qualifier.GsonQualifier
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.RxBus
import ru.brivavia.utils.helpers.CompositeImageHelper

import timber.log.Timber

/**
 * Built by Hilt; savedStateHandle and application are used during construction and are not kept as
 * properties here.
 */
@HiltViewModel
class SearchChatViewModel @Inject constructor(
    val messageDataSource: MessageDataSource,
    val connectionService: ConnectionService,
    val networkSettings: LocalConfigDataSource,
    val photoDataSource: PhotoDataSource,
    val videoDataSource: VideoDataSource,
    val filesDataSource: FilesDataSource,
    var compositeImageHelper: CompositeImageHelper,
    val globalBus: RxBus<Any>,
    savedStateHandle: SavedStateHandle,
    @GsonQualifier val gson: Gson,
    application: Application
) : BaseViewModel(application) {


    /**
     * Receives one Intent per call to onMessageLinkClicked, either an in-app deeplink or an
     * external ACTION_VIEW.
     */
    val startActivityIntent = MutableLiveData<Event<Intent>>()

    /**
     * Gets the search result list only when it is non-empty.
     */
    val onMessagesLoaded = MutableLiveData<Event<List<MessageModel>>>()

    /**
     * Set to true both when the search fails and when it returns no data, so an observer cannot
     * tell the two cases apart.
     */
    val onMessageNotFound = MutableLiveData<Event<Boolean>>()

    /**
     * Read once when the ViewModel is built; as a val it is not refreshed afterwards.
     */
    val selfUserId = networkSettings.myUserId()

    /**
     * Stays null when saved state has no "extra.CHAT" value, and then searchMessage does nothing.
     */
    var chatModel: ChatModel? = null


    init {
        // Reads the current saved value once; the LiveData is not observed, so later changes to
        // that key are not picked up.
        savedStateHandle.getLiveData<String?>("extra.CHAT").value
            ?.let {
                chatModel = ChatModel.fromString(it)
                Timber.d("Log: init chatId = ${chatModel?.id}")
            }

    }


    fun searchMessage(query: String?) {
        // Null, empty and one-character queries are ignored: "a" returns here, while "ab" is
        // searched.
        if (query == null || query.length <= 1)
            return

        Timber.d("Log: searchMessage = $query")

        chatModel?.let {
            // Searches by chat id and query text only. Results are observed on the main thread,
            // and a failure or an empty list posts onMessageNotFound.
            messageDataSource.searchMessage(
                it.id,
                null,
                null,
                null,
                query
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.d("Log: searchMessage ERROR ${it.message}")
                        postEvent(onMessageNotFound, true)
                    },
                    onSuccess = {
                        Timber.d("Log: searchMessage SUCCESS")
                        if (it.data.isNotEmpty())
                            postEvent(onMessagesLoaded, it.data)
                        else
                            postEvent(onMessageNotFound, true)
                    }
                ).addTo(subscriptions)
        }
    }

    /**
     * Переходим по ссылке
     */
    fun onMessageLinkClicked(link: String) {
        val intent: Intent
        val coreUrl = networkSettings.baseCoreUrl
        // Links containing the configured core URL on the core host open inside the app through DeeplinksActivity.
        // Everything else goes to an external ACTION_VIEW handler.
        if (link.contains(coreUrl) && hostOf(link)?.equals(hostOf(coreUrl), ignoreCase = true) == true) {
            val uri = Uri.parse(link)
            intent = DeeplinksActivity.createIntent(appContext, uri)
        } else {
            val url = if (link.startsWith(HTTP) || link.startsWith(HTTPS)) link else "$HTTP${link}"
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        postEvent(startActivityIntent, intent)
    }

    /**
     * Uses the same scheme-prefix rule as onMessageLinkClicked, so a link and the core URL are
     * compared the same way. If the parsed Uri has no host, the result is null and the in-app
     * check fails.
     */
    private fun hostOf(url: String): String? =
        Uri.parse(if (url.startsWith(HTTP) || url.startsWith(HTTPS)) url else "$HTTP$url").host


    /**
     * Prefix checks against these use case-sensitive startsWith.
     */
    private companion object {
        @Deprecated("Лечить надо")
        const val HTTP = "http://"
        @Deprecated("Лечить надо")
        const val HTTPS = "https://"
    }
}
