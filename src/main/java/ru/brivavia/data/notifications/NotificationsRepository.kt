/*
 * Keeps an in-memory list of bell notifications and wraps the notifications REST API as RxJava
 * Single and Completable streams, with network work subscribed on the io scheduler. fetch loads
 * the default page and passes it to savePage, which replaces the cached list. savePage turns each
 * response into a Notification, with display text from getNotificationText and a target object id
 * chosen by type. load() and getTotalUnreadCount read that list, and clear empties it. Paged
 * loading, marking as read, push-token registration and push settings go straight to the API
 * without touching the cache.
 */
package ru.brivavia.data.notifications

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.R
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.data.group.toModel
import ru.brivavia.data.network.rest.NotificationsApi
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.network.PushNotificationDeviceRequest
import ru.brivavia.domain.network.ReadNotificationRequest
import ru.brivavia.domain.network.response.notifications.NotificationListResponse
import ru.brivavia.domain.network.response.notifications.NotificationResponse
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.domain.notifications.NotificationType
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.notifications.PushSettings
import ru.brivavia.utils.DateUtil
import timber.log.Timber

/**
 * Implements NotificationsDataSource; in this class the application context is used only to
 * resolve string and plural resources for notification text.
 */
class NotificationsRepository @Inject constructor(
    private val localDataSource: LocalConfigDataSource,
    private val notificationService: NotificationsApi,
    @ApplicationContext val context: Context
) : NotificationsDataSource {

    /**
     * Cache of the last fetched page, written only by savePage and clear. It starts empty, so
     * load() and getTotalUnreadCount return an empty list and zero until a fetch has succeeded.
     */
    private var notifications = emptyList<Notification>()

    /**
     * Counts only entries in the cache, so it reflects the last fetched page and not the server's
     * total.
     */
    override fun getTotalUnreadCount() = notifications.count { !it.isRead }

    /**
     * fromCallable reads the field at subscription time, not when load() is called, so a
     * subscriber sees whatever fetch or clear last stored before it subscribed.
     */
    override fun load(): Single<List<Notification>> =
        Single.fromCallable { notifications }

    /**
     * Returns one raw page by cursor, without mapping or caching it; a null next is passed to the
     * API as it is.
     */
    override fun load(next: String?, limit: Int): Single<NotificationListResponse> {
        Timber.d("Log: load: next: $next, limit: $limit")

        return notificationService.getBellNotifications(next = next, limit = limit)
            .subscribeOn(Schedulers.io())
    }

    override fun fetch(): Completable {
        Timber.d("Log: fetch notification")
        // fromSingle drops the response value, so the Completable completes only after savePage
        // has replaced the cache; an error is logged and still reaches the subscriber.
        return Completable.fromSingle(
            notificationService.getBellNotifications()
                .doOnSuccess(::savePage)
                .doOnError { Timber.e(it) }
                .subscribeOn(Schedulers.io())
        )
    }

    /**
     * Requests the default page and takes its first entry; if the page is empty, first() throws
     * NoSuchElementException inside map and the Single fails with it.
     */
    override fun getLastNotification(): Single<NotificationResponse> {
        Timber.d("Log: fetch notification")
        return notificationService.getBellNotifications()
            .map { it.notifications.first()}
            .doOnError { Timber.e(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun savePage(response: NotificationListResponse) {
        // Replaces the whole cache rather than merging, so entries from earlier fetches that are
        // missing from this page are dropped; order follows the response.
        notifications = response.notifications.map { notificationResponse ->
            val type = NotificationType.fromString(notificationResponse.type)

            // Id of the object the notification points to
            val objId = when (type) {
                // Group types target groupId. Types not listed in this when, such as
                // MENTIONED_IN_COMMENT and the reaction types, fall back to data?.postId, which
                // may be null.
                NotificationType.GROUP_ADDED_ME, NotificationType.GROUP_JOIN_REQUEST_ACCEPTED,
                NotificationType.GROUP_JOIN_REQUEST, NotificationType.GROUP_JOIN_REQUEST_REJECTED ->
                    notificationResponse.groupId
                NotificationType.MY_NEW_FOLLOWER -> notificationResponse.data?.followerUserId
                NotificationType.ANNOUNCEMENT_PUBLISHED, NotificationType.ANNOUNCEMENT_IN_GROUP_PUBLISHED ->
                    notificationResponse.data?.announcementId
                // Birthday notifications target the top-level userId, not the firstUserId from
                // data that their text uses.
                NotificationType.SUBSCRIBEDD_BIRTHDAY_TODAY -> notificationResponse.userId
                else -> notificationResponse.data?.postId
            }
            // The display text is built once here and stored with the notification. A missing
            // isRead is stored as false, so such entries count as unread in getTotalUnreadCount.
            val notification = Notification(
                notificationResponse.id,
                DateUtil.parseToOffsetDateTime(notificationResponse.createdDate ?: ""),
                notificationResponse.isRead ?: false,
                getNotificationText(notificationResponse),
                null,
                notificationResponse.data?.iconUrl,
                notificationResponse.data?.title,
                type,
                objId,
                notificationResponse.data?.mentionedUsers?.map {
                    // Mentioned users become TagUserData and groups go through toModel; a null
                    // list stays null rather than becoming empty.
                    TagUserData(it.id, it.name)
                },
                notificationResponse.data?.mentionedGroups?.map {
                    it.toModel()
                }
            )
            Timber.d("Log: notification save  ${notification.type} $notification")
            notification
        }
    }


    /**
     * Builds display text by type from a string resource whose format arguments come from the
     * response. Nullable fields are passed as they are, so a missing value reaches the format call
     * as null. Types without a branch yield an empty string.
     */
    override fun getNotificationText(response: NotificationResponse): String {
        val type = NotificationType.fromString(response.type)
        Timber.d("Log: getNotificationText type $type $response")
        return when (type) {
            NotificationType.MENTIONED_IN_POST -> {
                context.getString(
                    R.string.notifications_mentioned_in_post,
                    response.userId,
                    response.username,
                    response.data?.postText
                )
            }
            NotificationType.MENTIONED_IN_COMMENT -> {
                Timber.d("mentioned in comment response: $response")
                context.getString(
                    R.string.notifications_mentioned_in_comment,
                    response.userId,
                    response.username,
                    response.data?.commentText
                )
            }
            NotificationType.COMMENT_AFTER_YOUR_COMMENT -> {
                val authorName = response.data?.authorName ?: ""
                // This branch returns directly instead of yielding the when value, with the same
                // result. Only the author name gets a default; the other fields may still be null.
                return context.getString(
                    R.string.notifications_comment_after_my_comment,
                    response.data?.lastCommentedUserId,
                    response.data?.lastCommentedUserName,
                    response.data?.authorId,
                    authorName
                )
            }
            NotificationType.POST_REACTION -> {
                // The OneAndMany subtype names one user and counts the rest. usersCount 5 gives 4,
                // which is passed to getQuantityString as both the plural selector and the format
                // argument. A null usersCount leaves otherUsers null. Other subtypes use the
                // no-title string when postText is null or empty.
                if (response.data?.subtype == ONE_AND_MANY_SUBTYPE) {
                    val otherUsers = response.data?.usersCount?.minus(1)?.let {
                        context.resources.getQuantityString(R.plurals.other_users, it, it)
                    }
                    context.getString(
                        R.string.notifications_post_reaction_one_and_many,
                        response.userId, response.username, otherUsers
                    )
                } else if (response.data?.postText.isNullOrEmpty()) {
                    context.getString(
                        R.string.notifications_post_reaction_no_title,
                        response.userId, response.username
                    )
                } else {
                    context.getString(
                        R.string.notifications_post_reaction,
                        response.userId, response.username, response.data?.postText
                    )
                }
            }
            NotificationType.COMMENT_REACTION -> {
                context.getString(
                    R.string.notifications_comment_like,
                    response.userId, response.username
                )
            }
            NotificationType.GROUP_JOIN_REQUEST -> {
                context.getString(
                    R.string.notifications_group_join_request,
                    response.userId, response.username, response.groupId, response.groupTitle
                )
            }
            NotificationType.GROUP_ADDED_ME -> {
                context.getString(
                    R.string.notifications_group_added,
                    response.userId, response.username, response.groupId, response.groupTitle
                )
            }
            NotificationType.GROUP_JOIN_REQUEST_ACCEPTED -> {
                context.getString(
                    R.string.notifications_group_join_request_accepted,
                    response.groupId, response.groupTitle
                )
            }
            NotificationType.GROUP_JOIN_REQUEST_REJECTED -> {
                context.getString(
                    R.string.notifications_group_join_request_rejected,
                    response.groupId, response.groupTitle
                )
            }
            NotificationType.GIFT_BADGE -> {
                context.getString(
                    R.string.notifications_gift_badge,
                    response.userId, response.username, response.data?.badgeTitle
                )
            }
            NotificationType.POST_WITH_VIDEO_PUBLISHED -> {
                context.getString(R.string.notifications_video_published)
            }
            NotificationType.ANNOUNCEMENT_PUBLISHED -> {
                context.getString(
                    R.string.notifications_announcement_published,
                    response.userId, response.username, response.data?.announcementTitle
                )
            }
            NotificationType.ANNOUNCEMENT_IN_GROUP_PUBLISHED -> {
                context.getString(
                    R.string.notifications_announcement_published_in_group,
                    response.userId, response.username, response.data?.announcementTitle,
                    response.groupId, response.groupTitle
                )
            }
            NotificationType.MY_NEW_FOLLOWER -> {
                context.getString(
                    R.string.notifications_my_new_follower,
                    response.data?.followerUserId, response.data?.followerUserName
                )
            }
            NotificationType.SUBSCRIBEDD_BIRTHDAY_TODAY -> {
                // Only a count of exactly two selects the two-name string. Any other value,
                // including 1, 3 or null, shows only the first user, so usersCount 3 still yields
                // one name.
                if (response.data?.usersCount == 2) {
                    context.getString(
                        R.string.notifications_birthday_today_two,
                        response.data?.firstUserId, response.data?.firstUserName,
                        response.data?.secondUserId, response.data?.secondUserName
                    )
                } else {
                    context.getString(
                        R.string.notifications_birthday_today,
                        response.data?.firstUserId, response.data?.firstUserName
                    )
                }
            }
            // CUSTOM takes mentionUserId and mentionUserName from the top level, not userId and
            // username.
            NotificationType.CUSTOM -> {
                context.getString(
                    R.string.notifications_order_comment,
                    response.mentionUserId, response.mentionUserName
                )
            }
            else -> ""
        }
    }

    /**
     * A non-null id becomes a one-element list, and null sends no id list, leaving readAll to
     * decide; read(42, false) marks only 42. The cache is not changed, so getTotalUnreadCount
     * keeps the old count until the next fetch.
     */
    override fun read(id: Long?, readAll: Boolean): Completable =
        notificationService.markAsRead(
            ReadNotificationRequest(
                notificationsIDs = id?.let { listOf(id) },
                allAsRead = readAll
            )
        ).subscribeOn(Schedulers.io())

    /**
     * Clears only the memory cache, at subscription time; nothing is sent to the server, and
     * Completable discards the callable's true.
     */
    override fun clear() = Completable.fromCallable {
        notifications = emptyList()
        true
    }

    override fun registerPushToken(token: String): Completable {
        // deviceId comes from LocalConfigDataSource, so registering and unregistering send the
        // same id. Named and positional arguments are mixed, which Kotlin accepts only while each
        // named one stays in its declared position.
        val pushRequest = PushNotificationDeviceRequest(
            provider = GOOGLE_PROVIDER,
            token,
            deviceId = localDataSource.deviceId,
            "BrivaVia",
            "ru.brivavia"
        )
        Timber.d("Log: registerPushToken start = $pushRequest")
        // Completion does not call setDeviceRegistered; the registered flag changes only when a
        // caller sets it.
        return notificationService.registerPushToken(pushRequest)
            .doOnComplete {
                Timber.d("Log: registerPushToken Complete")
            }
            .subscribeOn(Schedulers.io())
    }

    override fun unregisterPushToken(): Completable {
        return notificationService.unregisterPushToken(
            provider = GOOGLE_PROVIDER, deviceId = localDataSource.deviceId, "ru.brivavia"
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Backed by LocalConfigDataSource rather than the API, so no network call is made to check it.
     */
    override fun isDeviceRegistered(): Boolean = localDataSource.isDeviceRegistered

    override fun setDeviceRegistered(isRegistered: Boolean) {
        localDataSource.isDeviceRegistered = isRegistered
    }

    override fun getPushSettings(): Single<PushSettings> {
        // Only the settings object is passed on; the rest of the response is dropped by map.
        return notificationService.getPushNotificationsSettings()
            .subscribeOn(Schedulers.io())
            .map { it.settings }
    }

    override fun setPushSettings(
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
    ): Completable {
        // Each null flag is forwarded as null. The API response value is discarded, and only
        // success or failure reaches the subscriber.
        return Completable.fromSingle(
            notificationService.setPushNotificationsSettings(
                postReply = postReply,
                commentedPost = commentedPost,
                commentLike = commentLike,
                postLike = postLike,
                commentHelpful = commentHelpful,
                commentMentioned = commentMentioned,
                postMentioned = postMentioned,
                addToGroup = addToGroup,
                inviteToGroup = inviteToGroup,
                newFollower = newFollower
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * GOOGLE_PROVIDER is sent when registering and unregistering push tokens; ONE_AND_MANY_SUBTYPE
     * is compared with data.subtype when building POST_REACTION text.
     */
    private companion object {
        const val GOOGLE_PROVIDER = "Google"
        const val ONE_AND_MANY_SUBTYPE = "OneAndMany"
    }
}
