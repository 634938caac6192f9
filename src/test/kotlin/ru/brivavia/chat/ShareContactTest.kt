/*
 * Opens the contact picker for chat 11 as user 1 and checks that one named row is not offered. It
 * then picks user 3, confirms the choice, and checks on the server that chat 11's newest message
 * is by user 1 and carries user 3 as its contact.
 */
package ru.brivavia.chat

import android.widget.Button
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
import ru.brivavia.app.R
import ru.brivavia.chat.chats.sharecontact.ShareContactActivity
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.chatManage

/** A contact card chosen is sent into the chat. */
@RunWith(RobolectricTestRunner::class)
class ShareContactTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun theContactChosenIsSentIntoTheChat() {
        run.signIn("token-anna", 1L)
        // A ChatModel with only id 11 and isOneToOne set is enough to start the screen.
        val share = run.start(ShareContactActivity.createIntent(run.app, ChatModel(id = 11, isOneToOne = true)))
        val list = share.findViewById<RecyclerView>(R.id.rvUsers)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvName).text.toString() == name }
        assertTrue(run.waitFor { row("Vera Smirnova") != null })
        // The row is checked only after the wait above, once the list is filled, so this absence
        // is not just an empty list.
        assertEquals(null, row("Anna Petrova"))
        row("Vera Smirnova")!!.performClick()
        // Clicking a row only selects it; the button sends the selection and finishes the screen.
        share.findViewById<Button>(R.id.addContactsBtn).performClick()
        assertTrue(run.waitFor { share.isFinishing })

        // The server keeps messages oldest first, so last() is the one just sent.
        val sent = synchronized(server.state) { server.state.messagesOf(11).last() }
        assertEquals(1L, sent.authorId)
        // contactOf maps a message id to the user id of the contact it carries.
        assertEquals(3L, synchronized(server.state) { server.state.chatManage.contactOf[sent.id] })
    }
}
