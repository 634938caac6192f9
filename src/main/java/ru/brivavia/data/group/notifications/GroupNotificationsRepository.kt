package ru.brivavia.data.group.notifications

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource

/**
 * Keeps the ids of the groups whose pushes are blocked in the app's preferences, so the choice
 * survives restarts and is read synchronously by the push service.
 */
class GroupNotificationsRepository @Inject constructor(
    @ApplicationContext context: Context
) : GroupNotificationsDataSource {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun blockedGroups(): Set<String> =
        prefs.getStringSet(KEY_BLOCKED_GROUPS, null)?.toSet() ?: emptySet()

    private fun saveBlockedGroups(groups: Set<String>) {
        prefs.edit().putStringSet(KEY_BLOCKED_GROUPS, groups).apply()
    }

    override fun isNotificationForGroupEnabled(groupId: Long): Boolean =
        !blockedGroups().contains(groupId.toString())

    override fun getGroupNotificationState(groupId: Long): Single<Boolean> =
        Single.fromCallable { isNotificationForGroupEnabled(groupId) }

    override fun blockGroupNotification(groupId: Long): Completable =
        Completable.fromAction { saveBlockedGroups(blockedGroups() + groupId.toString()) }

    override fun unblockGroupNotification(groupId: Long): Completable =
        Completable.fromAction { saveBlockedGroups(blockedGroups() - groupId.toString()) }

    override fun clear(): Completable =
        Completable.fromAction { prefs.edit().remove(KEY_BLOCKED_GROUPS).apply() }

    private companion object {
        const val PREFS_NAME = "group_notifications"
        const val KEY_BLOCKED_GROUPS = "blocked_groups"
    }
}
