package ru.brivavia.domain.settings.push

/**
 * How this device shows pushes: at all, with vibration, sound and light, and the ids of the chats
 * whose pushes are not shown (as strings, chat 42 as "42").
 */
data class AllSettings(
    var isPushEnabled: Boolean,
    var isVibrationEnabled: Boolean,
    var isSoundEnabled: Boolean,
    var isLEDEnabled: Boolean,
    var blockedChatsForNotifications: MutableSet<String>
)
