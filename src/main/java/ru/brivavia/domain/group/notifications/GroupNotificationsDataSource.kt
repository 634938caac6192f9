package ru.brivavia.domain.group.notifications

/**
 * Whether pushes of a group chat are shown (implemented by
 * data.group.notifications.GroupNotificationsRepository).
 */
interface GroupNotificationsDataSource : ru.brivavia.group.notifications.GroupNotificationsDataSource {

    fun isNotificationForGroupEnabled(chatId: Long): Boolean
}
