package ru.brivavia.domain.notifications

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.domain.network.response.notifications.NotificationListResponse
import ru.brivavia.domain.network.response.notifications.NotificationResponse

/**
 * The notifications of the signed-in user (the list of the notifications tab, read marks), and
 * the push registration and push settings of this device. Implemented by
 * data.notifications.NotificationsRepository.
 */
interface NotificationsDataSource {

    /** Unread notifications among those fetched. */
    fun getTotalUnreadCount(): Int

    /** The notifications fetched last. */
    fun load(): Single<List<Notification>>

    /** One page from the server; [next] is the cursor of the page before, null for the first. */
    fun load(next: String?, limit: Int): Single<NotificationListResponse>

    /** Fetches the first page from the server and keeps it for [load]. */
    fun fetch(): Completable

    fun getLastNotification(): Single<NotificationResponse>

    /** The text to show for a notification. */
    fun getNotificationText(response: NotificationResponse): String

    /** Marks one notification read, or all up to it when [readAll] is set. */
    fun read(id: Long?, readAll: Boolean): Completable

    /** Forgets the fetched notifications. */
    fun clear(): Completable

    /** Registers this device's push token for the signed-in user. */
    fun registerPushToken(token: String): Completable

    fun unregisterPushToken(): Completable

    fun isDeviceRegistered(): Boolean

    fun setDeviceRegistered(isRegistered: Boolean)

    fun getPushSettings(): Single<PushSettings>

    /** Switches the kinds of push; a null leaves that kind as it is. */
    fun setPushSettings(
        postReply: Boolean?,
        commentedPost: Boolean?,
        commentLike: Boolean?,
        postLike: Boolean?,
        commentHelpful: Boolean?,
        commentMentioned: Boolean?,
        postMentioned: Boolean?,
        addToGroup: Boolean?,
        inviteToGroup: Boolean?,
        newFollower: Boolean?
    ): Completable
}
