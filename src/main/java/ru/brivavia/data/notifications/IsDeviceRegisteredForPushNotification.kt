package ru.brivavia.data.notifications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.notifications.NotificationsDataSource

/**
 * Whether this device's push token is registered on the server, as this device remembers it.
 */
class IsDeviceRegisteredForPushNotification @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : SingleUseCase<Void?, Boolean>() {

    override fun execute(params: Void?): Single<Boolean> =
        Single.fromCallable { notificationsDataSource.isDeviceRegistered() }
}
