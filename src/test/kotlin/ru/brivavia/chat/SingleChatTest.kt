/*
 * Exercises chat 11 as opened by user 1, with user 2 as the other writer, through ChatRun helpers
 * over an AppRun and a StandInServer that runs a hub. One test acts as user 1 to send, reply,
 * edit, delete and signal typing, checking both the adapter's messages, newest first, and the
 * server's history, oldest first. The other test acts as user 2 through asBoris and hub.push, and
 * checks that each change reaches the open screen without a reload. Steps depend on their order,
 * since each menu position refers to the list as the previous step left it.
 */
package ru.brivavia.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** A chat opened from the list: history, read mark, send, answer, edit, delete, typing and the hub's events. */
@RunWith(RobolectricTestRunner::class)
class SingleChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    private val chats = ChatRun(run)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * messages() is a member extension of ChatRun, so it can only be reached with chats as a
     * receiver.
     */
    private fun SingleChatActivity.messages(): List<MessageModel> = with(chats) { messages() }

    private fun SingleChatActivity.texts() = messages().map { it.message }

    private fun openBorisChat(): SingleChatActivity = chats.openBorisChat()

    /**
     * The same two steps send a new message, a reply or an edit, depending on the mode the menu
     * left the input in.
     */
    private fun SingleChatActivity.send(text: String) {
        findViewById<EditText>(R.id.etMessage).setText(text)
        findViewById<View>(R.id.ivSend).performClick()
    }

    /**
     * Opens the menu of the message at that adapter position and clicks the row labelled with the
     * given string resource.
     */
    private fun SingleChatActivity.menu(position: Int, item: Int) {
        with(chats) { openMenu(position) }
        chats.menuRow(getString(item)).performClick()
    }

    @Test
    fun historyReadMarkSendAnswerEditDeleteAndTyping() {
        val chat = openBorisChat()
        // The list is newest first.
        assertEquals(listOf("Sending them in an hour.", "Almost.", "Hi Boris, are the mockups ready?"), chat.texts())
        // Opening the chat must bring user 1's unread count in chat 11 on the server down to 0.
        assertTrue("read mark", run.waitFor { server.state.unreadMessageCount(1L, 11L) == 0 })

        // Waiting for the hub first means the typing check below has a connection to look at.
        assertTrue("hub connection", run.waitFor { server.hub.isOnline(1L) })
        chat.send("Great, thanks")
        assertTrue(run.waitFor { chat.texts().firstOrNull() == "Great, thanks" })
        // The server's history is oldest first, so last() is the message just sent.
        assertEquals("Great, thanks", server.state.messagesOf(11).last().text)
        assertTrue(run.waitFor { chat.findViewById<EditText>(R.id.etMessage).text.isEmpty() })
        // Looks through every hub connection of user 1 for a received frame whose target is
        // sendTyping.
        fun typingSent() = server.hub.connections.filter { it.userId == 1L }.any { c -> c.received.any { it.get("target")?.asString == "sendTyping" } }
        // A typing event that meets the hub while it reconnects is dropped; typing on sends another after the interval.
        assertTrue("typing sent", run.waitFor { typingSent() } || run.waitFor { chat.findViewById<EditText>(R.id.etMessage).setText("…"); typingSent() })

        // Answer Boris's "Almost." (position 2 now).
        chat.menu(2, R.string.chat_reply)
        // The reply preview shows the quoted message before anything is sent.
        assertEquals("Almost.", chat.findViewById<TextView>(R.id.tvReplyLocalContent).text.toString())
        chat.send("When?")
        assertTrue(run.waitFor { chat.messages().firstOrNull()?.replyMessage?.message == "Almost." })

        // Edit my newest, then delete it.
        chat.menu(0, R.string.chat_edit)
        // The edit item loads the message's text into the input, and the next send edits that
        // message.
        assertTrue(run.waitFor { chat.findViewById<EditText>(R.id.etMessage).text.toString() == "When?" })
        chat.send("When exactly?")
        // The screen's newest message and the server's last message both carry the new text, so
        // the edit changed the message in place.
        assertTrue(run.waitFor { chat.texts().first() == "When exactly?" && server.state.messagesOf(11).last().text == "When exactly?" })
        // Deleting the newest message makes the earlier one the newest again.
        chat.menu(0, R.string.chat_delete)
        assertTrue(run.waitFor { chat.texts().first() == "Great, thanks" })
        run.screenshot(chat, "single-chat")
    }

    @Test
    fun anotherMembersMessageEditDeleteReadAndTypingArriveThroughTheHub() {
        val chat = openBorisChat()
        // User 2's changes only reach the screen through the hub, so user 1 must be online first.
        assertTrue(run.waitFor { server.hub.isOnline(1L) })

        chats.asBoris("POST", "api/v3/messages", """{"message":"Here they are","chain_id":11,"file_ids":[],"payload":"p"}""")
        assertTrue(run.waitFor { chat.texts().firstOrNull() == "Here they are" })
        // The id is taken from the adapter's newest message and reused for the edit and the delete
        // below.
        val id = chat.messages().first().id

        chats.asBoris("PUT", "api/v3/messages/$id", """{"text":"Here they are, v2"}""")
        assertTrue(run.waitFor { chat.texts().first() == "Here they are, v2" })

        // A typing event pushed straight to user 1 must put the sender's name into the toolbar
        // subtitle.
        server.hub.push(1L, "typing", mapOf("chain_id" to 11, "user_id" to 2, "user_name" to "Boris"))
        assertTrue(run.waitFor { chat.findViewById<TextView>(R.id.tvToolbarSubtitle).text.contains("Boris") })

        chat.send("Thanks")
        assertTrue(run.waitFor { chat.texts().first() == "Thanks" })
        chats.asBoris("POST", "api/v3/chats/11/read")
        // Once user 2 reads the chat, user 1's newest message turns READ.
        assertTrue(run.waitFor { chat.messages().first().status == ru.brivavia.domain.messenger.message.ReadStatusEnum.READ })

        // With for_all set to 1, the message has to leave the open screen.
        chats.asBoris("DELETE", "api/v3/messages", """{"chain_id":11,"message_ids":[$id],"for_all":1}""")
        assertTrue(run.waitFor { chat.messages().none { it.id == id } })
        // Only the deleted message goes; the list is not emptied.
        assertNotNull(chat.messages().firstOrNull())
    }
}
