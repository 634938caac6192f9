/*
 * Checks group-chat creation and renaming against a StandInServer, reading the server's chats
 * under a lock on its state. The first test goes from the member picker to the edit form. It saves
 * once without a title, expecting no new chat and a toast, then saves with a title and description
 * and checks the members, the admins and the returned result. The second test checks that
 * switching editing off reaches the returned chat's settings. The third makes user 1 an admin of
 * chat 12 before opening its info, and then renames the chat from there.
 */
package ru.brivavia.chat

import android.app.Activity
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.chat.chats.select.SelectGroupPeopleActivity
import ru.brivavia.chat.edit.EditGroupChatActivity
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** A group chat made from the members chosen, an empty title refused; and a chat renamed from its info. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * hubPort = -1 is passed as it stands; none of these tests touch server.hub.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Scans only the rows currently attached to the list, so a name that is not laid out gives
     * null; callers wait for a row before clicking it.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.username)?.text?.toString() == name }

    /**
     * Takes the lock on server.state and copies the values into a new list, so later changes on
     * the server do not alter the snapshot.
     */
    private fun chats() = synchronized(server.state) { server.state.chats.values.toList() }

    @Test
    fun theMembersChosenMakeTheGroupChatWhoseTitleIsRequired() {
        // User 1 is the id that later turns up as the only admin of the chat made.
        run.signIn("token-anna", 1L)
        // No one is preselected and newGroup is true; saving then starts the edit form, as the
        // next assertions check, instead of returning a result.
        val select = run.start(SelectGroupPeopleActivity.createIntent(run.app, emptyList(), newGroup = true))
        val people = select.findViewById<RecyclerView>(R.id.rvPeople)
        assertTrue(run.waitFor { row(people, "Vera Smirnova") != null })
        // Users 2 and 3 are picked here; together with the creator, 1, they make the member set
        // expected below.
        row(people, "Boris Ivanov")!!.performClick()
        row(people, "Vera Smirnova")!!.performClick()
        run.screenshot(select, "select-group-people")
        select.findViewById<Button>(R.id.btnSave).performClick()
        val form = run.nextStarted()!!
        assertEquals(EditGroupChatActivity::class.java.name, form.component?.className)

        val edit = run.start(form)
        // The count is taken before the first save, so an untitled save that still created a chat
        // would show up as a difference.
        val before = chats().size
        edit.findViewById<Button>(R.id.btnSave).performClick()
        // The condition is never true, so this only waits out its timeout of 500, giving a request
        // that should not be sent time to land before the count is compared.
        run.waitFor(500) { false }
        assertEquals("no title, no chat", before, chats().size)
        assertEquals("the stand-in's refusal in words", "Enter a title", ShadowToast.getTextOfLatestToast())

        edit.findViewById<TextView>(R.id.etTitle).text = "Design"
        edit.findViewById<TextView>(R.id.etDescription).text = "Mockups"
        edit.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(run.waitFor { edit.isFinishing })
        // single() fails on zero chats or on more than one, so a duplicate create would also fail
        // here.
        val made = chats().single { it.title == "Design" }
        assertEquals("Mockups", made.description)
        assertEquals(setOf(1L, 2L, 3L), made.members.toSet())
        assertEquals(listOf(1L), made.admins)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The result carries the chat serialized under OUT_NEW_GROUP_CHAT, and parsing it back
        // must give the server's id.
        assertEquals(made.id, ChatModel.fromString(shadowOf(edit).resultIntent.getStringExtra(ChatExtra.OUT_NEW_GROUP_CHAT)!!).id)
    }

    @Test
    fun aGroupChatMadeWithEditingOffComesBackNotEditable() {
        run.signIn("token-anna", 1L)
        // A null chat and an empty member list open the form directly, without going through the
        // picker.
        val edit = run.start(EditGroupChatActivity.createIntent(run.app, null, emptyList()))
        edit.findViewById<TextView>(R.id.etTitle).text = "Design"
        edit.findViewById<CompoundButton>(R.id.switchEnableEditing).isChecked = false
        edit.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(run.waitFor { edit.isFinishing })
        val made = ChatModel.fromString(shadowOf(edit).resultIntent.getStringExtra(ChatExtra.OUT_NEW_GROUP_CHAT)!!)
        // Read from the returned model, not from the server's state.
        assertEquals(false, made.settings?.messagesEditable)
    }

    @Test
    fun anAdminRenamesTheChatFromItsInfo() {
        // User 1 is added to chat 12's admins directly in server state, and !! assumes the chat
        // and its admin list exist.
        synchronized(server.state) { server.state.chats[12]!!.admins!!.add(1L) }
        val info = ChatRun(run).openTeamInfo()
        // The click waits for the edit item to be present and visible, which this test ties to the
        // admin rights granted above.
        assertTrue(run.waitFor { info.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.actionEdit)?.isVisible == true })
        shadowOf(info).clickMenuItem(R.id.actionEdit)
        val form = run.nextStarted()!!
        assertEquals(EditGroupChatActivity::class.java.name, form.component?.className)
        val edit = run.start(form)
        // The form is expected to fill in the chat's current title before it is changed.
        assertTrue(run.waitFor { edit.findViewById<TextView>(R.id.etTitle).text.toString() == "Team" })
        edit.findViewById<TextView>(R.id.etTitle).text = "Team A"
        edit.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(run.waitFor { edit.isFinishing })
        assertEquals("Team A", synchronized(server.state) { server.state.chats[12]!!.title })
        // The edit screen's result is handed to the info screen by hand, and that screen must then
        // show the new title.
        shadowOf(info).receiveResult(form, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(run.waitFor { info.findViewById<TextView>(R.id.tvTitle).text.toString() == "Team A" })
    }
}
