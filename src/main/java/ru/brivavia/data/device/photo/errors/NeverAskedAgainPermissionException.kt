package ru.brivavia.data.device.photo.errors

/**
 * A permission that the user refused with "don't ask again": only the system settings can grant
 * it now. [message] is the text to show.
 */
class NeverAskedAgainPermissionException(message: String) : RuntimeException(message)
