package ru.brivavia.domain.settings.push

import io.reactivex.Completable

/**
 * The push settings of this device, kept on the device. Implemented by
 * data.settings.SettingsRepository.
 */
interface SettingsDataSource {

    /** The settings as stored now; a fresh copy on each read. */
    val allSettings: AllSettings

    fun setAllSettings(
        isPushEnabled: Boolean,
        isVibrationEnabled: Boolean,
        isSoundEnabled: Boolean,
        isLEDEnabled: Boolean,
        blockedChatsForNotifications: Set<String>
    ): Completable
}
