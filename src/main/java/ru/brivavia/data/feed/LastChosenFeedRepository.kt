/*
 * Writes the chosen feed type under one preferences key, inside a Completable, so the write
 * happens only on subscription and on whatever scheduler the caller picks.
 */
package ru.brivavia.data.feed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.feed.LastChosenFeedSource

/**
 * Keeps the last chosen feed in the default SharedPreferences.
 */
class LastChosenFeedRepository @Inject constructor(
    @ApplicationContext context: Context
) : LastChosenFeedSource {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun saveLastChosenFeed(feedType: String): Completable = Completable.fromAction {
        // commit() writes to disk before the action returns, so the Completable should be
        // subscribed off the main thread.
        prefs.edit().putString(KEY_LAST_CHOSEN_FEED, feedType).commit()
    }

    private companion object {
        const val KEY_LAST_CHOSEN_FEED = "PREFS_LAST_CHOSEN_FEED"
    }
}
