/*
 * Caches the user list of a ListUsersResponse in the Paper book "people" under one key. Reading
 * wraps the list back in a response marked "ok", and writing runs on the io scheduler.
 */
package ru.brivavia.data.databases

import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.brivavia.network.response.ListUsersResponse
import timber.log.Timber

class PeopleBase() {
    private val book: Book = Paper.book("people")

    fun getPeopleResponse(): Single<ListUsersResponse> {
        Timber.i("Loading chats from people")
        // No scheduler is set, so the read runs on the subscriber's thread.
        return Single.fromCallable {
            // A missing key gives an empty list.
            val response = ListUsersResponse(book.read(KEY) ?: emptyList())
            response.status = "ok"
            response
        }
    }

    fun savePeopleResponse(people: ListUsersResponse): Completable {
        Timber.i("Saving chats response")
        return Completable.fromCallable {
            val users = people.users
            // Only the user list is stored. The status and other response fields are rebuilt on
            // read.
            book.write(KEY, users)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * This is true after any save, even one of an empty list.
     */
    fun arePeopleAvailable(): Boolean = book.allKeys.isNotEmpty()

    companion object {
        private const val KEY = "people"

        // Destroys the whole "people" book and needs no instance.
        fun completeDestroy(): Completable = Completable
            .fromCallable { Paper.book("people").destroy() }
    }
}
