package ru.brivavia.base.extensions

/**
 * How long a view ignores further taps after one was handled, in milliseconds.
 */
const val DEFAULT_DELAY_MS = 500L
