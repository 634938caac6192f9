package ru.brivavia.databases

import io.reactivex.Completable

/**
 * A local cache of server lists (groups, notifications, publications) kept with Paper.
 */
interface DatabasesDataSource {

    /**
     * True when the cache holds anything to show offline.
     */
    fun isContentAvailable(): Boolean

    /**
     * Removes everything this kind of cache holds (on logout).
     */
    fun completeDestroy(): Completable
}
