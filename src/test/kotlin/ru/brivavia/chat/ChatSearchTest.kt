/*
 * Searches chat 11 through its search screen and checks the single server match and the scroll
 * back to it. Seventeen later messages are added first, so the match, the oldest message, starts
 * out of sight. The search screen is started for a result, and the result is handed back to the
 * chat by hand. The test then waits for the chat to scroll so that position 19 is visible.
 */
package ru.brivavia.chat

import android.app.Activity
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.chat.chats.SearchChatActivity
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Search in a chat; the server's results, and a tap scrolls the chat to the message. */
@RunWith(RobolectricTestRunner::class)
class ChatSearchTest {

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

    @Test
    fun theFoundMessageIsScrolledTo() {
        // Enough later messages that the first one is out of sight.
        (1..17).forEach { server.state.addMessage(11L, 2L, "Update $it", "2026-12-16T10:${10 + it}:00+03:00") }
        run.signIn("token-anna", 1L)
        // The chat is opened directly by its id, without the chats tab.
        val chat = run.start(SingleChatActivity.createIntent(run.app, 11L)) as SingleChatActivity
        val messages = chat.findViewById<RecyclerView>(R.id.rvMessages)
        // 20 items: chat 11's 3 seeded messages plus the 17 added.
        assertTrue(run.waitFor { messages.adapter?.itemCount == 20 })
        // The list is newest first, so position 19 is the oldest message, and it must not be laid
        // out yet.
        assertTrue(messages.findViewHolderForAdapterPosition(19) == null)

        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        // The first toolbar item opens search, and the chat starts it for a result.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        val opened = shadowOf(chat).nextStartedActivityForResult
        val search = run.start(opened.intent) as SearchChatActivity
        search.findViewById<SearchView>(R.id.searchView).setQuery("mockups", true)
        val found = search.findViewById<RecyclerView>(R.id.messagesList)
        assertTrue(run.waitFor { found.findViewHolderForAdapterPosition(0) != null })
        // Only one message in chat 11 contains "mockups".
        assertEquals(1, found.adapter!!.itemCount)
        assertEquals("Hi Boris, are the mockups ready?", found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvMessage).text.toString())

        found.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.messageSearch).performClick()
        assertTrue(search.isFinishing)
        // Robolectric does not deliver the result by itself, so the search screen's code and
        // intent are passed to the chat.
        shadowOf(chat).receiveResult(opened.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // Scrolling to the found message makes position 19, the oldest, the last visible row.
        assertTrue(run.waitFor { (messages.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 19 })
    }
}
