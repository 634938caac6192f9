/*
 * Opens chat info through the chats tab and the chat's toolbar, and checks its behaviour against
 * the test server's seeded Team chat (id 12). An admin can make a member admin, remove a member,
 * copy the invite link, leave the chat and delete it. A plain member sees no delete or edit. A
 * one-to-one chat's avatar opens the other member's profile, and the files tab lists a file sent
 * in the chat. Server state is changed and read under its lock, and the UI changes are awaited by
 * polling through `run.waitFor`.
 */
package ru.brivavia.chat

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.MessageRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.chatManage
import ru.brivavia.user.profile.UserProfileActivity

/**
 * Chat info (opened from the chat's toolbar) of a group chat whose admin manages its members, copies its link and leaves it,
 * and of a one-to-one chat whose avatar opens the other member's profile.
 */
// A tall screen, so that the members' rows below the chat's header are all laid out.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ChatInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * Each test instance starts its own server with `hubPort = -1`, and `team` is the live record
     * of chat 12 in that server's state. `!!` fails at construction if the seed has no such chat.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)
    private val chats = ChatRun(run)
    private val team = synchronized(server.state) { server.state.chats[12]!! }

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Maps each laid-out member row to its shown name, or returns an empty map before the list
     * exists. Only laid-out children are counted, and if two rows share a name the later one is
     * kept.
     */
    private fun rows(info: FragmentActivity): Map<String, android.view.View> {
        val list = info.findViewById<RecyclerView>(R.id.rvUsers) ?: return emptyMap()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.username).text.toString() }
    }

    /**
     * Clicks item `index` of the newest AlertDialog. It then waits 200 ms on a condition that is
     * never true, which is just a pause so the resulting request can reach the server.
     */
    private fun chooseInDialog(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, index, 0)
        run.waitFor(200) { false }
    }

    @Test
    fun anAdminSeesTheMembersNamesAnAdminRemovesAMemberCopiesTheLinkAndLeaves() {
        // Adding user 1 to `admins` before the screen opens makes the screen load the chat with
        // admin controls.
        synchronized(server.state) { team.admins!!.add(1L) }
        val info = chats.openTeamInfo()

        // Three rows are expected from the seeded members of chat 12.
        assertTrue(run.waitFor { rows(info).size == 3 })
        assertEquals("Team", info.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Everyone", info.findViewById<TextView>(R.id.tvDescription).text.toString())
        run.screenshot(info, "chat-info")

        // Boris made an admin, Vera removed.
        rows(info).getValue("Boris Ivanov").performLongClick()
        // Item 0 of the long-press dialog is the admin choice. The check polls the server's admin
        // set for user 2.
        chooseInDialog(0)
        assertTrue(run.waitFor { synchronized(server.state) { 2L in team.admins!! } })
        rows(info).getValue("Vera Smirnova").performLongClick()
        // Item 1 removes the member, so the rows drop from 3 to 2 and user 3 leaves the server's
        // member set.
        chooseInDialog(1)
        assertTrue(run.waitFor { rows(info).size == 2 })
        assertFalse(synchronized(server.state) { 3L in team.members })

        // A member's row opens the profile.
        rows(info).getValue("Boris Ivanov").performClick()
        val profile = run.nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, profile.component?.className)
        // The profile intent must carry user 2 under this extra key; 0 is the default when it is
        // missing.
        assertEquals(2L, profile.getLongExtra("extra.EXTRA_USER_ID", 0))

        // The invite link in the clipboard is the one the server made.
        shadowOf(info).clickMenuItem(R.id.actionCopyLink)
        val clipboard = run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(run.waitFor { clipboard.primaryClip != null })
        // Copying the link must have made exactly one link on the server, and its hash is what the
        // clipboard text ends with.
        val hash = synchronized(server.state) { server.state.chatManage.links.keys.single() }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("/Chat/Index?hashRef=$hash"))

        // Leaving through the exit dialog.
        info.findViewById<TextView>(R.id.ivLeave).performClick()
        // Pause so the exit dialog fragment is attached before it is looked up.
        run.waitFor(200) { false }
        // `single` fails unless exactly one ChatExitDialog fragment is present.
        val exit = info.supportFragmentManager.fragments.single { it is ChatExitDialog } as ChatExitDialog
        exit.requireView().findViewById<android.widget.Button>(R.id.exitChat).performClick()
        assertTrue(run.waitFor { info.isFinishing })
        assertFalse(synchronized(server.state) { 1L in team.members })
        // Chat info's result closes the chat left.
        shadowOf(chats.teamChat).receiveResult(info.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        assertTrue(chats.teamChat.isFinishing)
    }

    @Test
    fun theAvatarOfAOneToOneChatOpensTheOtherMembersProfile() {
        val chat = chats.openBorisChat()
        chat.findViewById<android.view.View>(R.id.toolbarContainer).performClick()
        val info = run.start(run.nextStarted()!!)
        // A 500 ms pause for the info screen to load the chat before its avatar is clicked.
        run.waitFor(500) { false }
        info.findViewById<android.view.View>(R.id.civAvatar).performClick()
        val profile = run.nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, profile.component?.className)
        assertEquals(2L, profile.getLongExtra("extra.EXTRA_USER_ID", 0))
    }

    @Test
    fun theDeleteAndTheEditorOfferedToAnAdminOnly() {
        // True only when the edit item exists in the toolbar menu and is visible; a missing item
        // counts as hidden.
        fun edit(info: FragmentActivity) = info.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.actionEdit)?.isVisible == true
        val asMember = chats.openTeamInfo()
        assertTrue(run.waitFor { rows(asMember).size == 3 })
        assertFalse(asMember.findViewById<TextView>(R.id.ivDelete).isShown)
        assertFalse(edit(asMember))

        // A new info screen is opened after the change, because the first one loaded the chat
        // while user 1 was not an admin.
        synchronized(server.state) { team.admins!!.add(1L) }
        val asAdmin = chats.openTeamInfo()
        assertTrue(run.waitFor { asAdmin.findViewById<TextView>(R.id.ivDelete).isShown && edit(asAdmin) })
        asAdmin.findViewById<TextView>(R.id.ivDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(run.waitFor { asAdmin.isFinishing })
        assertFalse(synchronized(server.state) { server.state.chats.containsKey(12L) })
    }

    @Test
    fun theFilesTabShowsTheFilesSentInTheChat() {
        // Seeds a file by uploading a multipart body named plan.pdf. It adds message 902 from user
        // 2 with empty text to chat 12, and links that message to the file through `filesOf`.
        synchronized(server.state) {
            val file = server.state.editor.upload("Content-Disposition: form-data; name=\"file\"; filename=\"plan.pdf\"\r\n\r\n%PDF\r\n--b")
            server.state.messages.add(MessageRecord(902L, 12L, 2L, "", "2026-01-01T00:00:00Z"))
            server.state.chatMessages.filesOf[902L] = listOf(file.id)
        }
        val info = chats.openTeamInfo()
        assertTrue(run.waitFor { info.findViewById<ViewPager>(R.id.vpGroup).adapter != null })
        // Switches to the third page, where this test expects the files list.
        info.findViewById<ViewPager>(R.id.vpGroup).currentItem = 2
        // The pages are fragments, so every fragment's view is searched for a docs list that has a
        // row named plan.pdf.
        assertTrue(run.waitFor { info.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvDocs) }
            .any { list -> (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.filename)?.text?.toString() == "plan.pdf" } } })
    }
}
