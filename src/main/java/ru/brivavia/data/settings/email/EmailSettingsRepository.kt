/*
 * A pass-through to NotificationsApi: a read returns the server's AllEmailSettings, and a write
 * sends a whole settings object back.
 */
package ru.brivavia.data.settings.email

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.NotificationsApi
import ru.brivavia.domain.settings.email.AllEmailSettings
import ru.brivavia.domain.settings.email.EmailSettingsDataSource

/**
 * E-mail notification settings through the server's notifications API, on the io scheduler.
 */
class EmailSettingsRepository @Inject constructor(
    private val notificationsApi: NotificationsApi
) : EmailSettingsDataSource {

    override fun getAllSettings(): Single<AllEmailSettings> =
        notificationsApi.getEmailSettings()
            .subscribeOn(Schedulers.io())

    /**
     * The whole object is sent, so callers usually change a copy of what getAllSettings returned.
     */
    override fun setAllSettings(settings: AllEmailSettings): Completable =
        notificationsApi.setEmailSettings(settings)
            .subscribeOn(Schedulers.io())
}
