package ru.brivavia.domain.settings.email

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The e-mail notification settings of the signed-in user, kept by the server. Implemented by
 * data.settings.email.EmailSettingsRepository.
 */
interface EmailSettingsDataSource {

    fun getAllSettings(): Single<AllEmailSettings>

    /** Replaces all settings with [settings]. */
    fun setAllSettings(settings: AllEmailSettings): Completable
}
