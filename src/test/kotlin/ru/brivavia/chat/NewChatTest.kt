/*
 * Opens the new-chat screen as user 1 and checks its two exits. The new-group row starts the
 * member picker, flagged as coming from the new-group creator. A user row finishes the screen with
 * that user as its result.
 */
package ru.brivavia.chat

import android.app.Activity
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
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.chat.chats.select.SelectGroupPeopleActivity
import ru.brivavia.chat.new_chat.NewChatActivity
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** A user picked is the chat to open; the new-group row goes on to the choice of members. */
@RunWith(RobolectricTestRunner::class)
class NewChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * Each test method gets its own server, and stop() shuts it down afterwards.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun aUserPickedIsTheResultAndTheNewGroupRowOpensTheChoiceOfMembers() {
        run.signIn("token-anna", 1L)
        val newChat = run.start(NewChatActivity.createIntent(run.app))
        val list = newChat.findViewById<RecyclerView>(R.id.rvUsers)
        // Both user rows and the new-group row are matched through the same username field, among
        // the rows currently attached.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.username)?.text?.toString() == name }
        assertTrue(run.waitFor { row("Boris Ivanov") != null })
        run.screenshot(newChat, "new-chat")

        // The new-group row is found by its localized label; its intent is only inspected and not
        // launched, so the new-chat screen stays open for the next click.
        row(run.app.getString(R.string.new_chat_new_group))!!.performClick()
        val select = run.nextStarted()!!
        assertEquals(SelectGroupPeopleActivity::class.java.name, select.component?.className)
        assertTrue(select.getBooleanExtra(ChatExtra.EXTRA_IS_FROM_NEW_GROUP_CREATOR, false))

        // The same screen still takes clicks after it has started the picker, and this one
        // finishes it.
        row("Boris Ivanov")!!.performClick()
        assertTrue(run.waitFor { newChat.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(newChat).resultCode)
        // The user is returned serialized under OUT_CHAT_USER_NEW; the row clicked belongs to user
        // 2.
        assertEquals(2L, ChatUser.fromString(shadowOf(newChat).resultIntent.getStringExtra(ChatExtra.OUT_CHAT_USER_NEW)!!).id)
    }
}
