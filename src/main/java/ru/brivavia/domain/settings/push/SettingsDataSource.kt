package ru.brivavia.domain.settings.push

/**
 * The push settings kept on the device (implemented by data.settings.SettingsRepository).
 */
interface SettingsDataSource {

    /** Read from the store on each get; a set replaces every stored value. */
    var allSettings: AllSettings
}
