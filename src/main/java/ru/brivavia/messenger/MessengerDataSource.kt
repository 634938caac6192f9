package ru.brivavia.messenger

import io.reactivex.Completable
import ru.brivavia.domain.messenger.SavedPushes

/**
 * The older form of the counter of chat pushes kept on the device.
 */
interface MessengerDataSource {

    /** Saves the counter; null removes it. */
    fun saveMessengerPushes(savedPushes: SavedPushes?): Completable
}
