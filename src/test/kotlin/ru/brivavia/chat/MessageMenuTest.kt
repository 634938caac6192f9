package ru.brivavia.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.MessageReactionType
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.chat.chats.single.message_reaction.ReactionsViewersActivity
import ru.brivavia.chat.chats.single.selection.ChatSelectionActivity
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.chatManage

/** A message's menu (MessagePopupMenu): a reaction set and taken back, who reacted, and forward into another chat (also across a recreated chat). */
@RunWith(RobolectricTestRunner::class)
class MessageMenuTest {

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

    private fun reactionOf(messageId: Long, userId: Long) = synchronized(server.state) { server.state.chatManage.reactions[messageId]?.get(userId) }

    @Test
    fun aReactionFromTheMenuShowsUnderTheBubbleAndItsChipTakesItBack() {
        val chat = chats.openBorisChat()
        // Boris's "Almost." is the second newest (position 1).
        with(chats) { chat.openMenu(1) }
        chats.menuRow(MessageReactionType.LIKE.emoji).performClick()
        assertTrue(run.waitFor { reactionOf(202, 1) == "like" })
        val list = chat.findViewById<RecyclerView>(R.id.rvMessages)
        fun chip() = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.rvReactions)
            ?.takeIf { it.isShown }?.findViewHolderForAdapterPosition(0)?.itemView
        assertTrue(run.waitFor { chip()?.findViewById<TextView>(R.id.tvReactionCount)?.text?.toString() == "1" })
        run.screenshot(chat, "message-reaction")

        // The menu's block of who saw and reacted opens their list.
        with(chats) { chat.openMenu(1) }
        (chats.menuRow("1").parent as View).performClick()
        assertEquals(ReactionsViewersActivity::class.java.name, run.nextStarted()?.component?.className)

        chip()!!.performClick()
        assertTrue(run.waitFor { reactionOf(202, 1) == null && chip() == null })
    }

    /** Boris's chat, whose menu of "Almost." (position 1) took Forward: the chat and the chooser of chats that it started. */
    private fun forwardFromBorisChat(): Pair<SingleChatActivity, Intent> {
        // Allowed, so that the chat asks for no permission (its shared content is read from storage).
        shadowOf(run.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val chat = chats.openBorisChat()
        with(chats) { chat.openMenu(1) }
        chats.menuRow(chat.getString(R.string.chat_forward)).performClick()
        return chat to run.nextStarted()!!
    }

    /** The chooser of [choose], once "Team" (the newest chat) is chosen in it and it has finished. */
    private fun chooseTeam(choose: Intent): Activity {
        val selection = run.start(choose)
        val list = selection.findViewById<RecyclerView>(R.id.rvChats)
        assertTrue(run.waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vgChat).performClick()
        assertTrue(run.waitFor { selection.isFinishing })
        return selection
    }

    @Test
    fun aMessageForwardedGoesToTheChatChosenWhichOpens() {
        val (chat, choose) = forwardFromBorisChat()
        val selection = chooseTeam(choose)
        assertEquals(12L, ChatSelectionActivity.unpackChatForOpen(shadowOf(selection).resultIntent)?.id)
        shadowOf(chat).receiveResult(choose, Activity.RESULT_OK, shadowOf(selection).resultIntent)

        val opened = run.nextStarted()!!
        assertEquals(SingleChatActivity::class.java.name, opened.component?.className)
        assertEquals(12L, ChatModel.fromString(opened.getStringExtra("extra.CHAT")!!).id)
        val sent = synchronized(server.state) { server.state.messagesOf(12).last() }
        assertEquals(1L, sent.authorId)
        assertEquals(listOf(202L), server.state.chatMessages.forwards[sent.id])
    }

    @Test
    fun aForwardStillSendsWhenTheChatIsRecreatedWhileTheChatsAreChosen() {
        val (chat, choose) = forwardFromBorisChat()
        // The screen turns: the chat is recreated from its saved state before the choice comes back.
        val turned = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(chat), "controller").recreate().get()
        shadowOf(turned).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooseTeam(choose)).resultIntent)
        assertTrue(run.waitFor { synchronized(server.state) { listOf(202L) in server.state.chatMessages.forwards.values } })
    }
}
