/*
 * Feeds a chat push to the notification service for signed-in user 1 and checks that exactly one
 * notification appears. Its tap intent starts the splash, then the main screen on the chats tab,
 * then the chat. While that chat is open, the notification is cleared and a second push for it
 * shows nothing. A new push token must then reach the server's device registry.
 */
package ru.brivavia.chat

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.firebase.ChatNotificationService
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** A chat push: shown unless its chat is open; its tap opens the splash, the main screen and the chat; a new token is registered. */
@RunWith(RobolectricTestRunner::class)
class ChatPushTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Builds a NewMessage push for `chatId` whose `EntityLink` is the server's base URL plus
     * "chats/" and the id. The recipient is user 1, which is the user signed in.
     */
    private fun push(chatId: Long) = RemoteMessage.Builder("chat").setData(mapOf(
        "PushType" to "NewMessage", "EntityLink" to server.baseUrl + "chats/$chatId", "Header" to "", "Title" to "Boris Ivanov",
        "text" to "Are you there?", "message_id" to "900", "recipient_id" to "1", "total_unread_count" to "3", "ChainType" to "0"
    )).build()

    @Test
    fun aPushIsShownAndItsTapOpensTheChat() {
        run.signIn("token-anna", 1L)
        // Robolectric creates and starts the service, so `onMessageReceived` can be called on it
        // directly.
        val service = Robolectric.setupService(ChatNotificationService::class.java)
        service.onMessageReceived(push(11))
        val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // `singleOrNull` gives null for zero or several notifications, so the next assert requires
        // exactly one.
        val shown = shadowOf(manager).allNotifications.singleOrNull()
        assertNotNull(shown)

        // The saved intent inside the notification's PendingIntent is what a tap would start: the
        // splash screen.
        val splash = shadowOf(shown!!.contentIntent).savedIntent
        run.start(splash)
        val main = run.start(run.nextStarted()!!) as MainActivity
        // The main screen must select the chats tab and then start the chat itself.
        assertEquals(MainActivity.Tab.CHATS, main.selectedTab)
        val next = run.nextStarted()!!
        assertEquals(SingleChatActivity::class.java.name, next.component?.className)

        // While the chat is open its pushes are not shown, and the shown one is gone.
        val chat = run.start(next) as SingleChatActivity
        assertTrue(run.waitFor { chat.findViewById<android.widget.TextView>(ru.brivavia.R.id.tvToolbarTitle).text.isNotEmpty() })
        // Opening the chat must remove the notification that was shown.
        assertEquals(0, shadowOf(manager).allNotifications.size)
        service.onMessageReceived(push(11))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        // The token is polled for on the server, because it reaches the server after this call
        // returns.
        service.onNewToken("fcm-token-1")
        assertTrue(run.waitFor { server.pushDevices.values.contains("fcm-token-1") })
    }
}
