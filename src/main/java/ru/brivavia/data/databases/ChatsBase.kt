/*
 * Caches the chat list in the Paper book "chats" under one key. Reads rebuild a ChatList marked
 * "ok", and writes run on the io scheduler.
 */
package ru.brivavia.data.databases

import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.brivavia.network.response.chat.ChatList
import timber.log.Timber

class ChatsBase {
    private val book: Book = Paper.book("chats")

    fun getChatsResponse(): Single<ChatList> {
        Timber.i("Loading chats from cache")
        // No scheduler is set here, so the read runs on whichever thread subscribes.
        return Single.fromCallable {
            val list = ChatList()
            list.data = book.read(KEY)
            list.status = "ok"
            list
        }
    }

    fun saveChatsResponse(chats: ChatList): Completable {
        Timber.i("Saving chats response")
        return Completable.fromCallable {
            // A null data list writes nothing, so any earlier cached list stays in place.
            chats.data?.let { book.write(KEY, it) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    fun areChatsAvailable(): Boolean = book.allKeys.isNotEmpty()

    companion object {
        private const val KEY = "chats"

        // Destroys the whole "chats" book and needs no instance.
        fun completeDestroy(): Completable = Completable
            .fromCallable { Paper.book("chats").destroy() }
    }
}
