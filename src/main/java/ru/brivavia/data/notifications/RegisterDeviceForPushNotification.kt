package ru.brivavia.data.notifications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.notifications.NotificationsDataSource

/**
 * Registers the push token (the params) of this device for the signed-in user.
 */
class RegisterDeviceForPushNotification @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : CompletableUseCase<String>() {

    override fun execute(params: String): Completable = notificationsDataSource.registerPushToken(params)
}
