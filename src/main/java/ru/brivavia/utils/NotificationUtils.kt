package ru.brivavia.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notifications in the status bar. */
object NotificationUtils {

    /** Removes every notification that this app shows. */
    fun deleteAllNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
