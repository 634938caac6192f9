package ru.brivavia.settings.push

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.settings.push.SettingsDataSource

/**
 * Stores all push settings of this device at once.
 */
class SetAllSettingsUseCase(
    private val settingsDataSource: SettingsDataSource
) : CompletableUseCase<SetAllSettingsUseCase.Params>() {

    override fun execute(params: Params): Completable =
        settingsDataSource.setAllSettings(
            params.isPushEnabled,
            params.isVibrationEnabled,
            params.isSoundEnabled,
            params.isLEDEnabled,
            params.blockedChatsForNotifications
        )

    class Params(
        val isPushEnabled: Boolean,
        val isVibrationEnabled: Boolean,
        val isSoundEnabled: Boolean,
        val isLEDEnabled: Boolean,
        val blockedChatsForNotifications: Set<String>
    )
}
