package ru.brivavia.domain.settings.push

/**
 * The device's push settings: whether pushes are shown and how (sound, vibration, LED), and the
 * ids of the chats whose pushes are muted. The order of the fields is the order in which callers
 * destructure it.
 */
data class AllSettings(
    val isPushEnabled: Boolean = true,
    val isVibrationEnabled: Boolean = true,
    val isSoundEnabled: Boolean = true,
    val isLEDEnabled: Boolean = true,
    var blockedChatsForNotifications: MutableSet<String> = mutableSetOf()
)
