/*
 * Receives push messages through Firebase messaging, filters them by login state, push settings,
 * recipient and chat, and then posts or extends a messaging-style notification that opens the
 * splash screen. handleIntent turns raw intents into RemoteMessage objects and forwards them to
 * onMessageReceived, which loads the settings and the current user and hands off to onDataLoaded.
 * onDataLoaded broadcasts unread counts for message-type pushes, then sends group chats through a
 * per-group setting check before sendNotification builds or updates the notification. The
 * notification is keyed by chat id. Token refreshes register the token with the backend and store
 * whether that worked; subscriptions collects those requests. The channel is created in onCreate,
 * before any message is handled.
 */
package ru.brivavia.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.io.Serializable
import java.util.Date

import javax.inject.Inject

import org.jetbrains.anko.notificationManager

import ru.brivavia.R
import ru.brivavia.base.extensions.DrawableUtils
import ru.brivavia.chat.chats.SingleChatViewModel
import ru.brivavia.data.RxSchedulers
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.deeplinks.DeeplinkDataSource
import ru.brivavia.domain.group.notifications.GroupNotificationsDataSource
import ru.brivavia.domain.messenger.MessengerDataSource
import ru.brivavia.domain.messenger.SavedPushes
import ru.brivavia.domain.notifications.NotificationType
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.settings.push.AllSettings
import ru.brivavia.domain.settings.push.SettingsDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.firebase.helper.ChatType
import ru.brivavia.splash.SplashActivity
import ru.brivavia.utils.NotificationUtils
import ru.brivavia.utils.nullify

import timber.log.Timber

/**
 * Hilt generates the base class Hilt_ChatNotificationService on top of FirebaseMessagingService
 * and injects the lateinit fields during super.onCreate, so they must not be read before that
 * call.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class ChatNotificationService : Hilt_ChatNotificationService() {

    /**
     * The public constants are shared with other components: MESSAGE_NOTIFY is the broadcast
     * action, the two count keys name its unread-count extra, and NOTIFICATION_CHANNEL is the
     * channel id.
     */
    companion object {
        const val MESSAGE_NOTIFY = "message_notify"
        const val MESSAGE_NOTIFY_COUNT = "MESSAGE_NOTIFY_COUNT"
        const val NOTIFICATION_COUNT = "NOTIFICATION_COUNT"
        const val NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE"
        const val NOTIFICATION_CHANNEL = "ru.brivavia.firebase.default"

        private const val EMPTY_STRING = ""
        private const val EXTRA_ENTITY_LINK = "EntityLink"

        /**
         * The keys below are read from the push data map, so each must match the key the sender
         * puts in the payload exactly.
         */
        private const val EXTRA_TYPE = "PushType"
        private const val EXTRA_CHAT_TITLE = "Header"
        private const val EXTRA_SENDER_FULL_NAME = "Title"
        private const val EXTRA_TEXT = "text"
        private const val EXTRA_MESSAGE_ID = "message_id"
        private const val EXTRA_CHAT_TYPE = "ChainType"
        private const val EXTRA_RECIPIENT_ID = "recipient_id"
        private const val EXTRA_TOTAL_UNREAD_COUNT = "total_unread_count"
        private const val EXTRA_IS_VISIBLE = "visible"
    }

    @Inject
    lateinit var notificationsDataSource: NotificationsDataSource

    @Inject
    lateinit var messengerDataSource: MessengerDataSource

    @Inject
    lateinit var settingsDataSource: SettingsDataSource

    @Inject
    lateinit var localConfigDataSource: LocalConfigDataSource

    @Inject
    lateinit var localDataSource: LocalDataSource

    @Inject
    lateinit var groupNotificationsDataSource: GroupNotificationsDataSource

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var deeplinkDataSource: DeeplinkDataSource

    /**
     * Holds the token registration requests started in onNewToken.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used there;
     * older versions use FLAG_ONE_SHOT, so each content intent can fire only once.
     */
    private val targetFlag = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT

    override fun onCreate() {
        super.onCreate()
        // On Android O and later a notification needs an existing channel, so the channel is
        // created before any push is processed.
        createNotificationsChannel()
    }

    /**
     * Token refresh and deleted-messages intents go to the base service. For any other intent,
     * every extra is turned into a RemoteMessage data entry and passed straight to
     * onMessageReceived. If that conversion throws, the base service handles the intent itself. An
     * intent with no extras is ignored.
     */
    override fun handleIntent(intent: Intent) {
        // Both of these cases rely on the base service's own dispatch to onNewToken and
        // onDeletedMessages, so they skip the conversion below.
        if (intent.action == "com.google.firebase.messaging.NEW_TOKEN" ||
            intent.getStringExtra("message_type") == "deleted_messages"
        ) {
            super.handleIntent(intent)
            return
        }
        try {
            val builder = RemoteMessage.Builder(NOTIFICATION_MESSAGE)
            intent.extras?.let { bundle ->
                Timber.d("Log: ChatNotificationService extras: $bundle")
                // Every value is turned into a string through a template, so non-string extras
                // arrive as their toString form and a null value arrives as the text "null".
                bundle.keySet().forEach { key ->
                    builder.addData(key, "${bundle[key]}")
                }
                val message = builder.build()
                onMessageReceived(message)
            }
        } catch (e: Exception) {
            super.handleIntent(intent)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("Log: ChatNotificationService onMessageReceived ${Gson().toJson(remoteMessage.data)} \nisLoggedIn: ${localConfigDataSource.isLoggedIn}")
        // While logged out, pushes are dropped without being logged as errors.
        if (localConfigDataSource.isLoggedIn) {
            try {
                val myUser = localConfigDataSource.getMyUser()
                onDataLoaded(
                    remoteMessage = remoteMessage,
                    settings = settingsDataSource.allSettings,
                    myUser = myUser
                )
            } catch (e: Exception) {
                // A failure while reading the user or settings, parsing the payload or posting the
                // notification is logged, and the push is dropped.
                Timber.e(e)
            }
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Timber.i("Firebase deleted messages")
        NotificationUtils.deleteAllNotifications(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: $token isDeviceRegistered ${localConfigDataSource.isDeviceRegistered}")

        val registerRequired = !notificationsDataSource.isDeviceRegistered()
        Timber.i("registerDeviceIfNeed isLoggedIn - ${localConfigDataSource.isLoggedIn} - registerRequired - $registerRequired")
        // Registration runs only for a logged-in user. The stored flag is set true on success and
        // false on failure, so it reflects the last attempt.
        if (localConfigDataSource.isLoggedIn) {
            val subscription = notificationsDataSource.registerPushToken(token)
                .subscribe({
                    Timber.i("Firebase token was registered")
                    notificationsDataSource.setDeviceRegistered(true)
                }, {
                    Timber.e(it)
                    notificationsDataSource.setDeviceRegistered(false)
                })
            subscriptions += subscription
        }
    }


    private fun onDataLoaded(
        remoteMessage: RemoteMessage?,
        settings: AllSettings,
        myUser: User
    ) {
        Timber.d("isPushEnabled = ${settings.isPushEnabled}")
        // With pushes disabled, nothing is broadcast, counted or shown.
        if (settings.isPushEnabled) {
            val notificationData: Map<String, String>? = remoteMessage?.data
            // chatId stays 0 unless a NEW_MESSAGE push carries an entity link; sendNotification
            // and checkGroupId receive this value as is.
            var chatId: Long = 0

            if (notificationData == null) {
                val notifyData: RemoteMessage.Notification? = remoteMessage?.notification
                if (notifyData != null) {
                    sendNotification(null, settings, 0)
                }
                return
            }

            // A push addressed to another user id is ignored. A non-numeric recipient_id makes
            // toLong throw, which onMessageReceived catches.
            if (notificationData.containsKey(EXTRA_RECIPIENT_ID)) {
                val recipientId: Long = notificationData.getValue(EXTRA_RECIPIENT_ID).toLong()
                if (recipientId != myUser.id) {
                    return
                }
            }

            if (notificationData.containsKey(EXTRA_TYPE)) {
                // This is null when the key is absent; a non-numeric value throws
                // NumberFormatException.
                val unreadCount = notificationData[EXTRA_TOTAL_UNREAD_COUNT]?.toInt()
                Timber.d("Log: unreadCount = $unreadCount")

                val pushType: String = notificationData.getValue(EXTRA_TYPE)

                val intent = Intent(MESSAGE_NOTIFY)

                // For a new message, the chat id is taken from the entity link. A missing link, or
                // a true result from hidePushNotification, ends the push here with no broadcast,
                // no counter change and no notification.
                if (NotificationType.fromString(pushType) == NotificationType.NEW_MESSAGE) {
                    val entityUri: String = notificationData[EXTRA_ENTITY_LINK] ?: return
                    chatId = deeplinkDataSource.getChatId(entityUri)
                    if (SingleChatViewModel.hidePushNotification(chatId)) {
                        return
                    }
                    // The cast selects the Serializable overload of putExtra, so a null count can
                    // still be put as the extra.
                    intent.putExtra(MESSAGE_NOTIFY_COUNT, unreadCount as Serializable?)
                    sendBroadcast(intent)
                    // The saved push counter grows only for NEW_MESSAGE pushes that passed the
                    // hide check above.
                    increaseSavedMessengerPushes()
                }
                // GOTO_MESSAGE broadcasts its count under NOTIFICATION_COUNT instead. Neither
                // broadcast stops the notification step below.
                if (NotificationType.fromString(pushType) == NotificationType.GOTO_MESSAGE) {
                    intent.putExtra(NOTIFICATION_COUNT, unreadCount as Serializable?)
                    sendBroadcast(intent)
                }
            }
            // Group chats must pass the per-group setting in checkGroupId. Every other chat type,
            // including a missing or non-numeric ChainType, goes straight to prepareNotification.
            when (ChatType.fromType(notificationData[EXTRA_CHAT_TYPE]?.toIntOrNull())) {
                ChatType.GROUP -> checkGroupId(notificationData = notificationData, settings = settings, chatId = chatId)
                else -> prepareNotification(notificationData = notificationData, settings = settings, chatId = chatId)
            }
        }
    }

    private fun sendNotification(
        notificationData: Map<String, String>?,
        settings: AllSettings,
        chatId: Long
    ) {
        if (notificationData == null) return
        Timber.d("sendNotification: notificationData: $notificationData")
        // The text falls back to an empty string, a blank or missing sender falls back to the app
        // name, and a blank chat title becomes null.
        val text: String = notificationData[EXTRA_TEXT] ?: EMPTY_STRING
        val sender = notificationData[EXTRA_SENDER_FULL_NAME]?.takeIf { it.isNotBlank() }
            ?: getString(R.string.app_name)
        val chatTitle = notificationData[EXTRA_CHAT_TITLE]?.takeIf { it.isNotBlank() }
        val isGroupChat = ChatType.fromType(notificationData[EXTRA_CHAT_TYPE]?.toIntOrNull()) == ChatType.GROUP
        // Group conversations are titled with the chat title, and one-on-one chats with the
        // sender's name.
        val conversationTitle = if (isGroupChat) chatTitle else sender
        val chatIdOrNull: Long? = chatId.nullify()
        // The id prefers the chat id, so pushes from one chat share one notification. Next comes
        // the message id, and last the low four digits of the clock, e.g. 1700000012345 % 10000 =
        // 2345. toInt keeps only the low 32 bits of a larger chat id.
        val notificationId: Int = chatIdOrNull?.toInt()
            ?: notificationData[EXTRA_MESSAGE_ID]?.toIntOrNull()
            ?: (System.currentTimeMillis() % 10000).toInt()

        Timber.d("Log: sendNotification message: $text,\nconversationTitle: $conversationTitle, sender: $sender, chatTitle: $chatTitle \nchatId: $notificationId")

        // On O and later the builder is bound to the channel created in onCreate.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
        } else {
            NotificationCompat.Builder(this)
        }

        // The launcher bitmap serves both as the large icon and as the sender's avatar.
        val bitmap = DrawableUtils.bitmapFromVectorRes(R.mipmap.ic_launcher, this)

        // Posts a new notification from the given style; only the branch without an existing
        // notification calls it.
        fun notify(style: NotificationCompat.MessagingStyle) {
            val intent = SplashActivity.createNotificationIntent(context = this, message = notificationData)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            // Using elapsedRealtime as the request code gives each PendingIntent a distinct
            // identity, so a new push does not reuse an older intent's extras.
            val attachedPendingIntent = PendingIntent.getActivity(this, SystemClock.elapsedRealtime().toInt(), intent, targetFlag)
            notificationBuilder.setSmallIcon(R.drawable.ic_mail)
            notificationBuilder.setLargeIcon(bitmap)
            notificationBuilder.setContentTitle(sender)
            notificationBuilder.setContentText(text)
            notificationBuilder.setStyle(style)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(attachedPendingIntent)

            // The defaults follow the user's settings, e.g. sound and vibration on with lights off
            // gives DEFAULT_SOUND or DEFAULT_VIBRATE = 1 or 2 = 3. On O and later the channel's
            // settings take precedence over these.
            var defaultFlags = 0
            if (settings.isSoundEnabled) defaultFlags = defaultFlags or Notification.DEFAULT_SOUND
            if (settings.isVibrationEnabled) defaultFlags = defaultFlags or Notification.DEFAULT_VIBRATE
            if (settings.isLEDEnabled) defaultFlags = defaultFlags or Notification.DEFAULT_LIGHTS
            Timber.d("Log: sendNotification defaults $defaultFlags")
            if (defaultFlags != 0) {
                notificationBuilder.setDefaults(defaultFlags)
            }

            notificationManager.notify(notificationId, notificationBuilder.build())
        }

        // Looks for a notification already showing under the same id; an id of 0 never matches.
        val notification = this.notificationManager.activeNotifications.firstOrNull { it.id == notificationId && notificationId != 0 }
        // On API 28 and later the shown notification is rebuilt with recoverBuilder, and the new
        // message is appended to its MessagingStyle. This makes the conversation grow while the
        // original title, content intent and defaults are kept.
        if (notification != null && Build.VERSION.SDK_INT >= 28) {
            Timber.d("Log: sendNotification: updating notification: message: $text, chatId: $notificationId")
            val builder = Notification.Builder.recoverBuilder(this, notification.notification)
            val messageStyle = builder.style as? Notification.MessagingStyle
            val style = messageStyle?.let {
                val person = Person.Builder()
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setName(sender)
                    .setImportant(true)
                    .build()
                it.addMessage(text, Date().time, person)
            }
            builder.style = style
            this.notificationManager.notify(notificationId, builder.build())
        } else {
            // Otherwise a fresh single-message style is built with the compat classes, which also
            // run below API 28.
            val person = androidx.core.app.Person.Builder()
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setName(sender)
                .setImportant(true)
                .build()
            val style = NotificationCompat.MessagingStyle(person)
                .addMessage(NotificationCompat.MessagingStyle.Message(text, Date().time, person))
                .setGroupConversation(isGroupChat)
                .setConversationTitle(conversationTitle)
            notify(style)
        }
    }

    /**
     * Forwards its arguments to sendNotification unchanged.
     */
    private fun prepareNotification(
        notificationData: Map<String, String>,
        settings: AllSettings,
        chatId: Long
    ) {
        sendNotification(notificationData, settings, chatId)
    }

    /**
     * Posts only when notifications are enabled for this group's chatId, which is 0 unless a
     * NEW_MESSAGE push set it. Errors from the setting lookup are logged, and the push is dropped.
     */
    private fun checkGroupId(
        notificationData: Map<String, String>,
        settings: AllSettings,
        chatId: Long
    ) {
        try {
            val isNotificationForGroupEnabled = groupNotificationsDataSource.isNotificationForGroupEnabled(chatId)
            if (isNotificationForGroupEnabled) {
                prepareNotification(
                    notificationData = notificationData,
                    settings = settings,
                    chatId = chatId
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Increments the stored count only when a saved value exists, e.g. 4 becomes 5. When
     * getMessengerPushes returns null, nothing is saved.
     */
    private fun increaseSavedMessengerPushes() {
        messengerDataSource.getMessengerPushes()?.run {
            val pushesCount = count + 1
            Timber.d("Log: pushesCount $pushesCount")
            messengerDataSource.saveMessengerPushes(SavedPushes(pushesCount))
        }
    }

    /**
     * The channel's visible name is its id. IMPORTANCE_HIGH allows heads-up display, and the last
     * visibility assignment leaves content public on the lock screen.
     */
    private fun createNotificationsChannel() {
        val name = NOTIFICATION_CHANNEL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(NOTIFICATION_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lockscreenVisibility = 0
            channel.description = "Notifications channel."
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }
}
