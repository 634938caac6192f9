package ru.brivavia.utils

import timber.log.Timber

/**
 * Logs an uncaught exception (so it reaches the log files through Timber) and then passes it to
 * the handler that was installed before, which reports it and ends the process.
 */
class CustomExceptionHandler : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Timber.e(throwable, "Uncaught exception in thread ${thread.name}")
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
