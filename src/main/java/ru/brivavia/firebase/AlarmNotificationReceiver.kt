/*
 * Posts a notification whenever this receiver gets a broadcast, taking the notification id and
 * text from the intent's extras. Tapping the notification opens the app's launcher activity, which
 * gets a copy of the broadcast's extras. Senders must use the companion's keys.
 */
package ru.brivavia.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock

import androidx.core.app.NotificationCompat

import ru.brivavia.R
import ru.brivavia.base.extensions.DrawableUtils

import timber.log.Timber

class AlarmNotificationReceiver : BroadcastReceiver() {

    /**
     * From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used; older
     * versions get FLAG_ONE_SHOT instead.
     */
    private val targetFlag: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        Timber.d("Log: NotificationReceiver onReceive 1 ${intent.extras}")

        // From Android 8 a notification must name a channel, so a fixed channel id is passed.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder (
                context,
                "ru.brivavia.firebase.default"
            )
        } else {
            NotificationCompat.Builder(context)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A missing id defaults to 0, so broadcasts without one keep replacing the same
        // notification.
        val notificationid = intent.getIntExtra(NOTIFICATION_ID, 0)
        val notId = notificationid
        val message = intent.getStringExtra(NOTIFICATION_MESSAGE)
        Timber.d("Log: NotificationReceiver onReceive notification = $notId - $message")
        // The request code comes from the uptime clock cut to Int, so each tap target gets its own
        // PendingIntent and does not reuse an earlier one with other extras.
        val rnd = SystemClock.elapsedRealtime().toInt()
        val launchIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
            .putExtras(intent)
        val contentIntent = PendingIntent.getActivity(context, rnd, launchIntent, targetFlag)
        val bitmap: Bitmap = DrawableUtils.bitmapFromVectorRes(R.mipmap.ic_launcher, context)

        builder.setSmallIcon(R.drawable.ic_mail)
        builder.setLargeIcon(bitmap)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setContentText(message)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.setAutoCancel(true)
        builder.setContentIntent(contentIntent)
        builder.run {
            Timber.d("Log: sendNotification defaults ${Notification.DEFAULT_VIBRATE}")
            setDefaults(Notification.DEFAULT_VIBRATE)
        }

        notificationManager.notify(notId, builder.build())
    }

    companion object {
        /**
         * Extra keys that a sender's intent must use for the id and the message.
         */
        var NOTIFICATION_ID = "notification-id"
        var NOTIFICATION_MESSAGE = "notification"

    }
}
