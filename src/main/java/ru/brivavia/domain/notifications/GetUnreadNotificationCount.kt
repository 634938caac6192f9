package ru.brivavia.domain.notifications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase

/**
 * Fetches the newest notifications and answers how many of them are unread.
 */
class GetUnreadNotificationCount @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : SingleUseCase<Int, Void?>() {

    override fun execute(params: Void?): Single<Int> =
        notificationsDataSource.fetch()
            .andThen(Single.fromCallable { notificationsDataSource.getTotalUnreadCount() })
}
