package ru.brivavia.group.notifications

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The per-group push settings as logout sees them (the fuller type is
 * domain.group.notifications.GroupNotificationsDataSource).
 */
interface GroupNotificationsDataSource {

    /** Forgets every per-group setting. */
    fun clear(): Completable

    /** True while the pushes of the group [groupId] are shown. */
    fun getGroupNotificationState(groupId: Long): Single<Boolean>

    fun blockGroupNotification(groupId: Long): Completable

    fun unblockGroupNotification(groupId: Long): Completable
}
