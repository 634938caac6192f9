package ru.brivavia.domain.notifications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Marks every notification read, up to the newest one on the server. Fails when there is none.
 */
class MarkAllAsReadFromLastNotification @Inject constructor(
    private val notificationsDataSource: NotificationsDataSource
) : CompletableUseCase<Void?>() {

    override fun execute(params: Void?): Completable =
        notificationsDataSource.getLastNotification()
            .flatMapCompletable { notificationsDataSource.read(it.id, true) }
}
