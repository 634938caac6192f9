/*
 * Stores groups in a Paper book named by the caller, one entry per group id. saveResponse and
 * saveGroup both write through saveSingleGroup on the io scheduler. getResponse reads back only
 * the READING_LIMIT highest ids, largest first.
 */
package ru.brivavia.data.databases

import io.paperdb.Book
import io.paperdb.Paper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.brivavia.databases.DatabasesDataSource
import ru.brivavia.group.Group
import timber.log.Timber

class GroupsBase(key: String) : DatabasesDataSource {
    private val book: Book = Paper.book(key)

    fun getResponse(): Single<List<Group>> {
        return Single.fromCallable {
            var keys: List<String> = book.allKeys
            // Keys are group ids with no "_", so they are sorted by numeric value: "9" sorts before
            // "10".
            keys = keys.sortedBy { s -> s.split("_")[0].toLongOrNull() }

            // Reads at most READING_LIMIT groups from the end of the sorted keys, returned in reverse order
            val downIndex = if (keys.size <= READING_LIMIT) 0 else keys.size - READING_LIMIT
            val array: ArrayList<Group> = arrayListOf()

            // With 12 keys, downIndex is 2, so indices 2 to 11 are read. With 3 keys, all are
            // read. A key that reads as null is skipped.
            for (i in downIndex until keys.size) {
                book.read<Group>(keys[i])?.let { array.add(it) }
            }

            // After reversing, the largest id comes first.
            array.reverse()
            array.toList()
        }
    }

    fun saveResponse(groups: List<Group>): Completable {
        Timber.i("Saving groups response")
        return Completable.fromCallable {
            for (i in groups.indices) saveSingleGroup(groups[i])
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    fun saveSingleGroup(group: Group) {
        // Writing a group with an existing id replaces the stored one.
        book.write(group.id.toString(), group)
    }

    fun saveGroup(group: Group): Completable {
        Timber.i("Saved single notification")
        return Completable
            .fromCallable { saveSingleGroup(group) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun isContentAvailable(): Boolean = book.allKeys.isNotEmpty()

    /**
     * This destroys the KEY_MY and KEY_ALL books whatever key this instance was built with.
     */
    override fun completeDestroy(): Completable {
        return Completable.fromCallable {
            Paper.book(KEY_MY).destroy()
            Paper.book(KEY_ALL).destroy()
        }
    }

    companion object {
        const val KEY_MY = "GROUPS_MY"
        const val KEY_ALL = "GROUPS_ALL"
        const val READING_LIMIT = 10
    }
}
