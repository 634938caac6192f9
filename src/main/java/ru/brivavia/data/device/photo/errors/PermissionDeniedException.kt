package ru.brivavia.data.device.photo.errors

/**
 * A permission that the user refused this time; it may be asked again. [message] is the text to
 * show.
 */
class PermissionDeniedException(message: String) : RuntimeException(message)
