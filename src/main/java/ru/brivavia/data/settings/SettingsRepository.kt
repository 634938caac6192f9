/*
 * Reads and writes the whole set of push preferences at once through allSettings. Each read builds
 * a fresh AllSettings from five preference keys. Each write stores all five keys in one editor
 * transaction.
 */
package ru.brivavia.data.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.domain.settings.push.SettingsDataSource

/**
 * Keeps the push settings in the default SharedPreferences. Every switch is on until the user
 * turns it off; no chat is muted at first.
 */
@Singleton
class SettingsRepository @Inject constructor(
    @ApplicationContext context: Context
) : SettingsDataSource {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The setter overwrites all five keys. To change one field, read this value, copy it with the
     * change, and assign it back.
     */
    override var allSettings: AllSettings
        get() = AllSettings(
            isPushEnabled = prefs.getBoolean(KEY_PUSH_ENABLED, true),
            isVibrationEnabled = prefs.getBoolean(KEY_VIBRATION_ENABLED, true),
            isSoundEnabled = prefs.getBoolean(KEY_SOUND_ENABLED, true),
            isLEDEnabled = prefs.getBoolean(KEY_LED_ENABLED, true),
            // A copy: the set that SharedPreferences returns must not be changed.
            blockedChatsForNotifications = prefs.getStringSet(KEY_BLOCKED_CHATS, null)?.toMutableSet() ?: mutableSetOf()
        )
        set(value) {
            // commit() writes synchronously and blocks the calling thread until the disk write
            // ends. toSet() hands the editor a new set, separate from the caller's mutable one.
            prefs.edit()
                .putBoolean(KEY_PUSH_ENABLED, value.isPushEnabled)
                .putBoolean(KEY_VIBRATION_ENABLED, value.isVibrationEnabled)
                .putBoolean(KEY_SOUND_ENABLED, value.isSoundEnabled)
                .putBoolean(KEY_LED_ENABLED, value.isLEDEnabled)
                .putStringSet(KEY_BLOCKED_CHATS, value.blockedChatsForNotifications.toSet())
                .commit()
        }

    /**
     * These are the keys in the default preferences file. Renaming one orphans the stored value,
     * and reads fall back to the defaults.
     */
    private companion object {
        const val KEY_PUSH_ENABLED = "PREFS_PUSH_ENABLED"
        const val KEY_VIBRATION_ENABLED = "PREFS_PUSH_VIBRATION_ENABLED"
        const val KEY_SOUND_ENABLED = "PREFS_PUSH_SOUND_ENABLED"
        const val KEY_LED_ENABLED = "PREFS_PUSH_LED_ENABLED"
        const val KEY_BLOCKED_CHATS = "PREFS_PUSH_BLOCKED_CHATS"
    }
}
