package ru.brivavia.data.settings

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.domain.settings.push.SettingsDataSource

/**
 * The push settings in the app's preferences. Until the user changes them, pushes are shown with
 * vibration, sound and light, and no chat is blocked.
 */
class SettingsRepository @Inject constructor(
    @ApplicationContext context: Context
) : SettingsDataSource {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override val allSettings: AllSettings
        get() = AllSettings(
            prefs.getBoolean(KEY_PUSH, true),
            prefs.getBoolean(KEY_VIBRATION, true),
            prefs.getBoolean(KEY_SOUND, true),
            prefs.getBoolean(KEY_LED, true),
            prefs.getStringSet(KEY_BLOCKED_CHATS, null)?.toMutableSet() ?: mutableSetOf()
        )

    override fun setAllSettings(
        isPushEnabled: Boolean,
        isVibrationEnabled: Boolean,
        isSoundEnabled: Boolean,
        isLEDEnabled: Boolean,
        blockedChatsForNotifications: Set<String>
    ): Completable = Completable.fromAction {
        prefs.edit()
            .putBoolean(KEY_PUSH, isPushEnabled)
            .putBoolean(KEY_VIBRATION, isVibrationEnabled)
            .putBoolean(KEY_SOUND, isSoundEnabled)
            .putBoolean(KEY_LED, isLEDEnabled)
            .putStringSet(KEY_BLOCKED_CHATS, blockedChatsForNotifications.toSet())
            .apply()
    }

    private companion object {
        const val PREFS_NAME = "push_settings"
        const val KEY_PUSH = "push_enabled"
        const val KEY_VIBRATION = "vibration_enabled"
        const val KEY_SOUND = "sound_enabled"
        const val KEY_LED = "led_enabled"
        const val KEY_BLOCKED_CHATS = "blocked_chats"
    }
}
