package ru.brivavia.settings.push

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.domain.settings.push.SettingsDataSource

/**
 * The push settings of this device, read when subscribed.
 */
class GetAllSettingsUseCase(
    private val settingsDataSource: SettingsDataSource
) : SingleUseCase<Void?, AllSettings>() {

    override fun execute(params: Void?): Single<AllSettings> =
        Single.fromCallable { settingsDataSource.allSettings }
}
