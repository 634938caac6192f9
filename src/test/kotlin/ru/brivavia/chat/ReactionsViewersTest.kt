/*
 * Seeds one reaction from user 2 on message 201 in the server's reaction map, then opens the
 * reactions-and-viewers screen for that message in chat 11. It checks that the screen builds one
 * tab for all viewers plus one tab for each reaction type, and that user 2's row shows the
 * reaction.
 */
package ru.brivavia.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.chat.chats.single.message_reaction.ReactionsViewersActivity
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.chatManage

/** Who saw a message and who reacted to it, by reaction type. */
@RunWith(RobolectricTestRunner::class)
class ReactionsViewersTest {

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
    fun theViewersTabAndATabPerReactionTypeListTheirUsers() {
        // This replaces whatever reactions message 201 had with a single entry mapping user 2 to
        // like, so exactly two tabs are expected.
        synchronized(server.state) { server.state.chatManage.reactions[201L] = mutableMapOf(2L to "like") }
        run.signIn("token-anna", 1L)
        // The model is built from JSON that carries only an id and a chain_id.
        val screen = run.start(ReactionsViewersActivity.createIntent(run.app, MessageModel.fromString("""{"id":201,"chain_id":11}""")))
        val tabs = screen.findViewById<TabLayout>(R.id.tlReactions)
        assertTrue(run.waitFor { tabs.tabCount == 2 })
        // The first tab's label is the string resource formatted with a count of 1.
        assertEquals(run.app.getString(R.string.reactions_viewers_all, 1), tabs.getTabAt(0)!!.text.toString())
        // A tab for a reaction type is labelled with the type and its count, here the single like.
        assertEquals("like 1", tabs.getTabAt(1)!!.text.toString())

        // Searches the whole window by text instead of one RecyclerView, keeping only the
        // TextViews among the matches.
        fun shown() = screen.window.decorView.let { root ->
            val lists = ArrayList<android.view.View>().also { root.findViewsWithText(it, "Boris Ivanov", android.view.View.FIND_VIEWS_WITH_TEXT) }
            lists.filterIsInstance<TextView>()
        }
        assertTrue(run.waitFor { shown().isNotEmpty() })
        // The parent of the first match is taken as the row, and its tvEmoji must show the
        // reaction.
        val row = shown().first().parent as android.view.View
        assertEquals("like", row.findViewById<TextView>(R.id.tvEmoji).text.toString())
        run.screenshot(screen, "reactions-viewers")
    }
}
