package ru.brivavia.domain.group.notifications

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Whether this device shows the pushes of a group's chat. Every group starts enabled; the user
 * blocks and unblocks groups one by one. Implemented by
 * data.group.notifications.GroupNotificationsRepository.
 */
interface GroupNotificationsDataSource {

    /** Synchronous, for the push service. */
    fun isNotificationForGroupEnabled(groupId: Long): Boolean

    /** True while the group's pushes are shown. */
    fun getGroupNotificationState(groupId: Long): Single<Boolean>

    fun blockGroupNotification(groupId: Long): Completable

    fun unblockGroupNotification(groupId: Long): Completable

    /** Enables every group again (at logout). */
    fun clear(): Completable
}
