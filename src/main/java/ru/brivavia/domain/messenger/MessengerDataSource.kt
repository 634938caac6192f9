package ru.brivavia.domain.messenger

/**
 * The companion messenger app (its package, whether it is installed) and the counter of chat
 * pushes kept on the device.
 */
interface MessengerDataSource {

    /**
     * True when the companion messenger app is installed on the device.
     */
    fun getMessengerInstalledName(): Boolean

    /**
     * The application id of the companion messenger app.
     */
    fun getMessengerPackage(): String

    /**
     * The saved pushes counter, or null when none was started.
     */
    fun getMessengerPushes(): SavedPushes?

    /**
     * Saves the counter; null removes it.
     */
    fun saveMessengerPushes(savedPushes: SavedPushes?)
}
