package ru.brivavia.data.notifications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.notifications.NotificationsDataSource

/**
 * Remembers whether this device's push token is registered on the server (the params).
 */
class SetDeviceRegisteredStatusForPushNotification @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : CompletableUseCase<Boolean>() {

    override fun execute(params: Boolean): Completable =
        Completable.fromAction { notificationsDataSource.setDeviceRegistered(params) }
}
