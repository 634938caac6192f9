/*
 * Writes the push notification settings by assigning a new AllSettings to the data source when the
 * Completable is subscribed.
 */
package ru.brivavia.settings.push

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.domain.settings.push.SettingsDataSource

class SetAllSettingsUseCase(private val dataSource: SettingsDataSource) : CompletableUseCase<SetAllSettingsUseCase.Params>() {

    class Params(
        val isPushEnabled: Boolean,
        val isVibrationEnabled: Boolean,
        val isSoundEnabled: Boolean,
        val isLEDEnabled: Boolean,
        val blockedChatsForNotifications: Set<String>
    )

    /**
     * fromAction defers the write until subscription and turns an exception from the setter into
     * onError.
     */
    override fun execute(params: Params): Completable = Completable.fromAction {
        /**
         * The blocked chats are copied into a new mutable set, so later changes to the caller's
         * set do not reach the stored settings.
         */
        dataSource.allSettings = AllSettings(
            params.isPushEnabled,
            params.isVibrationEnabled,
            params.isSoundEnabled,
            params.isLEDEnabled,
            params.blockedChatsForNotifications.toMutableSet()
        )
    }
}
