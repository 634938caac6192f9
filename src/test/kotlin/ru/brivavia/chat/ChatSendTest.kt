/*
 * Sends other kinds of message into Anna's chat with Boris (chat 11) and checks both the chat's
 * list and the server's records. A sticker is sent from the panel and a contact card from the
 * attach menu, whose picker is started for a result delivered by hand. A bot button on a seeded
 * message is pressed and then shown as pressed. The chat lists messages newest first while the
 * server's `messagesOf` lists them oldest first, so the same message is `first()` in one and
 * `last()` in the other.
 */
package ru.brivavia.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.BotButton
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.chatManage

/** A chat's other messages: a sticker from the panel, a contact card from the attach menu, a bot's button pressed. */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {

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

    @Test
    fun aStickerFromThePanelAndAContactCardFromTheAttachMenuAreSent() {
        val chat = chats.openBorisChat()
        chat.findViewById<View>(R.id.ivStickers).performClick()
        val stickers = chat.findViewById<RecyclerView>(R.id.rvStickers)
        // The sticker list fills asynchronously, so the test waits until position 1 is laid out
        // before clicking it.
        assertTrue(run.waitFor { stickers.findViewHolderForAdapterPosition(1) != null })
        stickers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The sent message is newest, so it is `first()` in the chat's list, and it must carry
        // sticker 302.
        assertTrue(run.waitFor { with(chats) { chat.messages().first().sticker?.id } == 302L })
        // On the server the new message is the last of chat 11, and its sticker record must be
        // 302.
        assertEquals(302L, server.state.chatMessages.stickerOf[server.state.messagesOf(11).last().id])

        chat.findViewById<View>(R.id.rlAddAttachment).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 3 of the attach dialog is the one that starts the contact picker.
        dialog.listView.performItemClick(null, 3, 3L)
        val pick = run.nextStarted()!!
        val share = run.start(pick)
        val users = share.findViewById<RecyclerView>(R.id.rvUsers)
        fun row(name: String) = (0 until users.childCount).map { users.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvName).text.toString() == name }
        assertTrue(run.waitFor { row("Vera Smirnova") != null })
        row("Vera Smirnova")!!.performClick()
        share.findViewById<View>(R.id.addContactsBtn).performClick()
        assertTrue(run.waitFor { share.isFinishing })
        // The picker's result is passed to the chat with the intent that started it as the
        // request.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(share).resultIntent)
        assertTrue(run.waitFor { with(chats) { chat.messages().first().isContactMessage() } })
        // The server must record user 3, the contact chosen, for the newest message of chat 11.
        assertEquals(3L, server.state.chatManage.contactOf[server.state.messagesOf(11).last().id])
    }

    @Test
    fun aBotButtonPressedIsSentAndShownPressed() {
        // Seeded before the chat opens, so the chat shows 4 messages with this one newest, at
        // position 0.
        val bot = server.state.addMessage(11, 2, "Ready for review?", "2026-12-16T10:00:00+03:00")
        // The message gets two buttons, with ids 1 and 2.
        server.state.chatMessages.buttons[bot.id] = listOf(BotButton(1, "Yes"), BotButton(2, "Later"))
        val chat = chats.openBorisChat(count = 4)
        val list = chat.findViewById<RecyclerView>(R.id.rvMessages)
        val buttons = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvButtons)
        assertTrue(run.waitFor { buttons.findViewHolderForAdapterPosition(1) != null })
        // Position 1 is the second button, "Later", whose id is 2.
        buttons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.llBase).performClick()
        // The server must record button 2 as pressed for the bot message, and the chat must then
        // mark "Later" as the active button.
        assertTrue(run.waitFor { server.state.chatMessages.pressed[bot.id] == 2L })
        assertTrue(run.waitFor { with(chats) { chat.messages().first().activatedButton?.text } == "Later" })
    }
}
