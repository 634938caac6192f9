package ru.brivavia.about

/**
 * buildDate is in milliseconds since the epoch.
 */
data class BuildInfo(val buildDate: Long)
