package ru.brivavia.main.popups

import android.content.Context
import androidx.preference.PreferenceManager
import ru.brivavia.MainApp

/**
 * Remembers when the user last saw one of the app's own full-screen offers (the onboarding
 * slides mark it too), in the default SharedPreferences.
 */
class GooglePlayController(context: Context) {

    companion object {
        private const val KEY_LAST_SEEN = "GOOGLE_PLAY_LAST_SEEN"

        /** Stores the current time as the moment last seen. */
        fun saveLastSeen() {
            PreferenceManager.getDefaultSharedPreferences(MainApp.instance)
                .edit()
                .putLong(KEY_LAST_SEEN, System.currentTimeMillis())
                .apply()
        }
    }
}
