package ru.brivavia.utils

import android.util.Log
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import timber.log.Timber

/**
 * A Timber tree that hands each log line to XLog, which MainApp points at the log files in the
 * cache. The message already holds the stack trace of a logged throwable (Timber adds it).
 */
class XLoggingTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = when (priority) {
            Log.VERBOSE -> LogLevel.VERBOSE
            Log.DEBUG -> LogLevel.DEBUG
            Log.INFO -> LogLevel.INFO
            Log.WARN -> LogLevel.WARN
            else -> LogLevel.ERROR
        }
        if (tag != null) XLog.tag(tag).build().log(level, message) else XLog.log(level, message)
    }
}
