package ru.brivavia.group.notifications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

/**
 * Shows the pushes of the group whose id is the parameter again.
 */
class UnblockGroupNotification(
    private val groupNotificationsDataSource: GroupNotificationsDataSource
) : CompletableUseCase<Long>() {

    override fun execute(params: Long): Completable =
        groupNotificationsDataSource.unblockGroupNotification(params)
}
