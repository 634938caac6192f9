/*
 * Checks that a chat invite link opened as a deep link joins the chat, and that an expired link is
 * refused with a dialog. Two links to chat 12 are seeded on the server: one expires in a minute
 * and one expired a minute ago. User 1 is removed from the chat first, so rejoining can be seen.
 * Each link goes through the deep-link screen, which must start a single chat screen. The server
 * is shut down and the process end emulated after each test.
 */
package ru.brivavia.chat

import android.net.Uri
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.deeplinks.DeeplinksActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.ChatLink
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.chatManage

/** The invite link that chat info copies, opened as a deep link, joins the chat; an expired one says so. */
@RunWith(RobolectricTestRunner::class)
class ChatInviteLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    /**
     * Read without the lock at construction, before the app has made any request.
     */
    private val team = server.state.chats.getValue(12L)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Builds the same URL shape that chat info copies, starts the deep-link screen, and starts
     * whatever it started next. The cast fails the test unless that is a SingleChatActivity.
     */
    private fun openLink(hash: String): SingleChatActivity {
        run.start(DeeplinksActivity.createIntent(run.app, Uri.parse(server.baseUrl + "/Chat/Index?hashRef=$hash")))
        return run.start(run.nextStarted()!!) as SingleChatActivity
    }

    @Test
    fun theLinkJoinsTheChatAndAnExpiredOneIsRefused() {
        synchronized(server.state) {
            // Removing user 1 first means the later membership check can only pass through the
            // link.
            team.members.remove(1L)
            server.state.chatManage.links["h-valid"] = ChatLink(12L, System.currentTimeMillis() + 60_000)
            server.state.chatManage.links["h-old"] = ChatLink(12L, System.currentTimeMillis() - 60_000)
        }
        run.signIn("token-anna", 1L)

        val chat = openLink("h-valid")
        assertTrue(run.waitFor { chat.findViewById<TextView>(R.id.tvToolbarTitle).text.toString() == "Team" })
        // Joining must put user 1 back into chat 12's members on the server.
        assertTrue(synchronized(server.state) { 1L in team.members })

        val refused = openLink("h-old")
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(run.app.getString(R.string.chat_invite_expired), dialog.findViewById<TextView>(R.id.tvBody).text.toString())
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        // Pressing OK on the expiry dialog must finish the chat screen opened by the expired link.
        assertTrue(refused.isFinishing)
    }
}
