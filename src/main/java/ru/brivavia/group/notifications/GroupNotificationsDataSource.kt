package ru.brivavia.group.notifications

import io.reactivex.Completable

/**
 * The per-group push settings as logout sees them (the fuller type is
 * domain.group.notifications.GroupNotificationsDataSource).
 */
interface GroupNotificationsDataSource {

    /** Forgets every per-group setting. */
    fun clear(): Completable
}
