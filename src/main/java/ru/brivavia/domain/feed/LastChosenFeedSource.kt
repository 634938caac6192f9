package ru.brivavia.domain.feed

import io.reactivex.Completable

/**
 * The feed that the user chose last on the main screen (implemented by
 * data.feed.LastChosenFeedRepository).
 */
interface LastChosenFeedSource {

    /** [feedType] is the feed's canonical name (PublicationsType.toCanonicalName()). */
    fun saveLastChosenFeed(feedType: String): Completable
}
