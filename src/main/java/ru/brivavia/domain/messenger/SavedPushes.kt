package ru.brivavia.domain.messenger

/**
 * How many chat pushes arrived since the counter was started (it is kept while the companion
 * messenger is not installed, and cleared on logout).
 */
data class SavedPushes(val count: Int = 0)
