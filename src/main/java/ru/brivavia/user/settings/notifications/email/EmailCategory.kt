package ru.brivavia.user.settings.notifications.email

/**
 * A row of the e-mail settings list. [title] is a string resource id (Int) for the fixed kinds
 * and the group's name (String) for group rows; [id] is negative for the fixed kinds and the
 * group id for group rows. [isActive] follows the switch.
 */
class EmailCategory(
    val title: Any,
    val id: Long,
    var isActive: Boolean
)
