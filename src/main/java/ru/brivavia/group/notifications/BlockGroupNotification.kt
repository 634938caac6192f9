package ru.brivavia.group.notifications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

/**
 * Stops showing the pushes of the group whose id is the parameter.
 */
class BlockGroupNotification(
    private val groupNotificationsDataSource: GroupNotificationsDataSource
) : CompletableUseCase<Long>() {

    override fun execute(params: Long): Completable =
        groupNotificationsDataSource.blockGroupNotification(params)
}
