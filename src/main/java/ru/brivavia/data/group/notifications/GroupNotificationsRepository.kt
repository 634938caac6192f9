/*
 * Muting is stored as chat ids in string form inside blockedChatsForNotifications of the push
 * settings. Each write reads allSettings, copies it with a changed set and assigns the copy back.
 */
package ru.brivavia.data.group.notifications

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource
import ru.brivavia.domain.settings.push.SettingsDataSource

/**
 * A group chat's pushes are muted while its id is in the muted chats of the push settings, so
 * the chat settings screen and this class read one list.
 */
class GroupNotificationsRepository @Inject constructor(
    private val settingsDataSource: SettingsDataSource
) : GroupNotificationsDataSource {

    override fun isNotificationForGroupEnabled(chatId: Long): Boolean =
        !settingsDataSource.allSettings.blockedChatsForNotifications.contains(chatId.toString())

    override fun getGroupNotificationState(groupId: Long): Single<Boolean> =
        Single.fromCallable { isNotificationForGroupEnabled(groupId) }

    override fun blockGroupNotification(groupId: Long): Completable = Completable.fromAction {
        // Adding an id already in the set changes nothing, because a set keeps one copy;
        // unblocking an absent id likewise writes back the same set.
        val settings = settingsDataSource.allSettings
        settingsDataSource.allSettings = settings.copy(
            blockedChatsForNotifications = (settings.blockedChatsForNotifications + groupId.toString()).toMutableSet()
        )
    }

    override fun unblockGroupNotification(groupId: Long): Completable = Completable.fromAction {
        val settings = settingsDataSource.allSettings
        settingsDataSource.allSettings = settings.copy(
            blockedChatsForNotifications = (settings.blockedChatsForNotifications - groupId.toString()).toMutableSet()
        )
    }

    override fun clear(): Completable = Completable.fromAction {
        // Unmutes every chat at once and leaves the other push settings as they were.
        settingsDataSource.allSettings = settingsDataSource.allSettings.copy(blockedChatsForNotifications = mutableSetOf())
    }
}
