package ru.brivavia.chat.chats.single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.brivavia.data.network.ServerError
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.MessageDataSource
import timber.log.Timber

/**
 * Reloads a chat from the server and hands the fresh copy to the listeners of that chat.
 */
class ChatUpdateManager(private val messageDataSource: MessageDataSource) {

    interface Listener {
        /**
         * The chat was reloaded; [needOnlyParticipantsUpdate] is the flag given to getChatById
         * (only the members changed).
         */
        fun onNext(result: ChatModel?, needOnlyParticipantsUpdate: Boolean)

        fun onError(error: ServerError)
    }

    private val listeners = mutableListOf<Pair<Long, Listener>>()

    fun addListener(chatId: Long, listener: Listener) {
        synchronized(listeners) {
            if (listeners.none { it.first == chatId && it.second === listener }) {
                listeners.add(chatId to listener)
            }
        }
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) {
            listeners.removeAll { it.second === listener }
        }
    }

    /**
     * Loads chat [chatId] and passes it to its listeners on the main thread. Returns the request,
     * or null (and loads nothing) when nobody listens to that chat.
     */
    fun getChatById(chatId: Long, needOnlyParticipantsUpdate: Boolean): Disposable? {
        if (listenersOf(chatId).isEmpty()) return null
        return messageDataSource.getChat(chatId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chat ->
                listenersOf(chatId).forEach { it.onNext(chat, needOnlyParticipantsUpdate) }
            }, { e ->
                Timber.e(e)
                val error = e as? ServerError ?: ServerError(null, e.message)
                listenersOf(chatId).forEach { it.onError(error) }
            })
    }

    private fun listenersOf(chatId: Long): List<Listener> = synchronized(listeners) {
        listeners.filter { it.first == chatId }.map { it.second }
    }
}
