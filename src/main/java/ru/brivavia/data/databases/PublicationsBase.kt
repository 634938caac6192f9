package ru.brivavia.data.databases

import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.brivavia.databases.DatabasesDataSource
import ru.brivavia.domain.publications.PostsData
import timber.log.Timber

/**
 * The last loaded page of one publications list, for showing it offline. key names the kind of
 * list (main feed, a user's, a group's, a tag's) and id the list itself (feed type, user, group or
 * label); all lists share one book.
 */
class PublicationsBase(key: String, id: String) : DatabasesDataSource {
    private val book: Book = Paper.book(BOOK)
    private val entryKey = "${key}_$id"

    /**
     * The saved page; an empty one when nothing is saved for this list.
     */
    fun getPublicationsResponse(): Single<PostsData> {
        Timber.i("Loading publications $entryKey from cache")
        return Single.fromCallable {
            book.read<PostsData>(entryKey) ?: PostsData(emptyList(), null, null, null)
        }
    }

    /**
     * Replaces the saved page of this list.
     */
    fun savePublicationsResponse(data: PostsData): Completable {
        Timber.i("Saving publications $entryKey")
        return Completable.fromCallable { book.write(entryKey, data) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun isContentAvailable(): Boolean = book.contains(entryKey)

    /**
     * Removes the saved pages of every list, whatever key this instance was built with.
     */
    override fun completeDestroy(): Completable = Completable.fromCallable { Paper.book(BOOK).destroy() }

    companion object {
        private const val BOOK = "publications"
    }
}
