/*
 * Drives the chats tab through a ChatRun over an AppRun against a freshly started StandInServer,
 * and after each action checks both the rendered rows and the server's state for user 1. Each test
 * method gets its own server, run and ChatRun from the field initializers, and stop() tears them
 * down so the next test starts clean. The first test chains pin, hide, a message pushed through
 * the hub and the new-chat button, each step relying on the row order the step before it left. The
 * second follows the new-chat screen's result back into an opened one-to-one chat.
 */
package ru.brivavia.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.isPinned
import ru.brivavia.stub.server.visibleChatsOf

/** The chats tab: the list with its unread badge, pin, hide, a message from the hub, the new-chat button. */
@RunWith(RobolectricTestRunner::class)
class ChatsTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * Started at construction; JUnit builds a new instance for each test method, so every test
     * gets a server with fresh state.
     */
    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    private val chats = ChatRun(run)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Null while the position is not laid out, so callers poll with run.waitFor rather than
     * asserting at once.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)?.itemView
    /**
     * A view that is missing or not shown yields null instead of its text, so a badge that is set
     * but hidden counts as absent.
     */
    private fun RecyclerView.text(position: Int, id: Int) = row(position)?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun theListShowsUnreadPinsHidesAndFollowsTheHub() {
        val (main, list) = chats.openChatsTab()
        // Newest first: "Team" (204), then Boris (2 unread).
        assertTrue(run.waitFor { list.adapter?.itemCount == 2 && list.text(1, R.id.tvUnreadCount) == "2" })
        // Only position 0 is checked by name; position 1 is the row the wait above already matched
        // by its badge of 2.
        assertEquals("Team", list.text(0, R.id.userName))
        assertEquals("2", list.text(1, R.id.tvUnreadCount))
        run.screenshot(main, "chats-tab")

        // Pin Boris's chat: it comes first.
        list.row(1)!!.findViewById<android.view.View>(R.id.tvPinChat).performClick()
        // Pinning moves the row with the badge of 2 from position 1 to position 0, which is why
        // position 0 is read here; isPinned confirms chat 11 for user 1 on the server.
        assertTrue(run.waitFor { server.state.isPinned(11, 1) && list.text(0, R.id.tvUnreadCount) == "2" })

        // Hide "Team" (Anna is no admin there): gone from the list and from the server's list.
        list.row(1)!!.findViewById<android.view.View>(R.id.tvDelete).performClick()
        // After the pin, position 1 holds the other chat, so this click hides it and one row is
        // left.
        assertTrue(run.waitFor { list.adapter?.itemCount == 1 })
        // The server's own visible list for user 1 shrinks to chat 11, so the hide reached the
        // server and not just the adapter.
        assertEquals(listOf(11L), server.state.visibleChatsOf(1).map { it.id })

        // Boris writes: the row shows it without a reload, one more unread.
        assertTrue(run.waitFor { server.hub.isOnline(1L) })
        // Posted as the other member; the app can only learn of it through the hub, which is why
        // the wait above checks that user 1 is online first.
        chats.asBoris("POST", "api/v3/messages", """{"message":"Mockups sent","chain_id":11,"file_ids":[],"payload":"p"}""")
        // The same row at position 0 changes its last message, and its badge goes from 2 to 3.
        assertTrue(run.waitFor { list.text(0, R.id.tvLastMessage) == "Mockups sent" && list.text(0, R.id.tvUnreadCount) == "3" })

        main.findViewById<android.view.View>(R.id.fabNewChat).performClick()
        // nextStarted only yields the Intent; the new-chat screen is not launched in this test.
        assertEquals("ru.brivavia.chat.new_chat.NewChatActivity", run.nextStarted()?.component?.className)
    }

    @Test
    fun theUserPickedOnTheNewChatScreenOpensTheChatWithHim() {
        val (main, _) = chats.openChatsTab()
        main.findViewById<android.view.View>(R.id.fabNewChat).performClick()
        // The intent is kept so that the result can later be handed back to main under the same
        // request.
        val pick = run.nextStarted()!!
        val newChat = run.start(pick)
        val users = newChat.findViewById<RecyclerView>(R.id.rvUsers)
        fun row(name: String) = (0 until users.childCount).map { users.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.username)?.text?.toString() == name }
        assertTrue(run.waitFor { row("Vera Smirnova") != null })
        row("Vera Smirnova")!!.performClick()
        // Picking a user finishes the screen with a result, which Robolectric does not deliver on
        // its own; the next step passes it to main.
        assertTrue(run.waitFor { newChat.isFinishing })
        org.robolectric.Shadows.shadowOf(main).receiveResult(pick, org.robolectric.Shadows.shadowOf(newChat).resultCode,
            org.robolectric.Shadows.shadowOf(newChat).resultIntent)

        val chat = run.start(run.nextStarted()!!)
        assertTrue(run.waitFor { chat.findViewById<TextView>(R.id.tvToolbarTitle).text.toString() == "Vera Smirnova" })
        // The server now holds a one-to-one chat whose members are exactly 1 and 3, the user
        // picked by name.
        assertEquals(listOf(1L, 3L), server.state.chatsOf(1).first { it.isOneToOne && 3L in it.members }.members.sorted())
    }
}
