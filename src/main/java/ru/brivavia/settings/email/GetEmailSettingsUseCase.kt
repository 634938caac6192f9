/*
 * Exposes the data source's getAllSettings as a SingleUseCase that takes no parameters, so callers
 * pass null.
 */
package ru.brivavia.settings.email

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.settings.email.AllEmailSettings
import ru.brivavia.domain.settings.email.EmailSettingsDataSource

/**
 * The e-mail notification settings of the signed-in user.
 */
class GetEmailSettingsUseCase(
    private val emailSettingsDataSource: EmailSettingsDataSource
) : SingleUseCase<Void?, AllEmailSettings>() {

    /**
     * The Single comes straight from the data source, with no mapping or scheduling added here.
     */
    override fun execute(params: Void?): Single<AllEmailSettings> =
        emailSettingsDataSource.getAllSettings()
}
