/*
 * Reads the push settings from the data source lazily: Single.fromCallable reads the property only
 * on subscription, and a failure during the read reaches the subscriber as an error.
 */
package ru.brivavia.settings.push

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.domain.settings.push.SettingsDataSource

class GetAllSettingsUseCase(private val dataSource: SettingsDataSource) : SingleUseCase<Void?, AllSettings>() {

    override fun execute(params: Void?): Single<AllSettings> = Single.fromCallable { dataSource.allSettings }
}
