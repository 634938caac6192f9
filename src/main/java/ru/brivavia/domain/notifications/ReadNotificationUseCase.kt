package ru.brivavia.domain.notifications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Marks one notification read on the server. Nothing is sent for one that is read already or
 * that has no id (0, e.g. a push without notification_id).
 */
class ReadNotificationUseCase @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : CompletableUseCase<ReadNotificationUseCase.Params>() {

    override fun execute(params: Params): Completable {
        val notification = params.notification
        if (notification.isRead || notification.id == 0L) return Completable.complete()
        return notificationsDataSource.read(notification.id, false)
    }

    data class Params(val notification: Notification)
}
