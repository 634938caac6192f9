/*
 * Drives the group screens of an AppRun against StandInServer. These are GroupsListActivity in its
 * open and publish modes, GroupActivity with its members and documents tabs,
 * AddParticipantActivity, ModifyGroupActivity reached from the menu's GroupListActivity,
 * ModerateGroupActivity, the list's search and the avatar menu. Tests sign in as user 1 or 2, seed
 * or read server.state under its lock, and act through clicks or fragment callbacks. They poll
 * with run.waitFor until both the screen and the server reflect the change. The helpers find
 * fragments by type, read DelegationAdapter items, and lay a RecyclerView out at 720 by 1200 so
 * that view holders exist to click.
 */
package ru.brivavia.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.search.material.library.MaterialSearchView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.group.docs.GroupDocsFragment
import ru.brivavia.group.docs.GroupFolderActivity
import ru.brivavia.group.list.GroupListFragment
import ru.brivavia.group.list.GroupViewModel
import ru.brivavia.group.list.GroupsListActivity
import ru.brivavia.group.list.bottom.GroupBottomSheet
import ru.brivavia.group.modify.ModerateGroupActivity
import ru.brivavia.group.modify.ModifyGroupActivity
import ru.brivavia.group.participants.GroupParticipantsFragment
import ru.brivavia.group.modify.addparticipant.AddParticipantActivity
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.pagination.LoadMoreItem
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The group lists, a group's page and its members, creating (from the menu's group list) and moderating a group. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            // Runs once before the class's tests.
            StandInTrust.install()
        }
    }

    /**
     * Started when the test instance is made, before AppRun is built on it.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Copies the members under the lock, so the check reads a snapshot; the !! fails the test if
     * the group is missing.
     */
    private fun members(groupId: Long) = synchronized(server.state) { server.state.groups[groupId]!!.members.toList() }

    /**
     * Only fragments added directly to the activity; the group sheet lives in a list fragment's
     * own childFragmentManager.
     */
    private inline fun <reified T : Fragment> FragmentActivity.fragments(): List<T> =
        supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * Returns every adapter item, including non-row items such as LoadMoreItem, so callers filter
     * by type.
     */
    private fun Fragment.rows(list: Int): List<Any> =
        (requireView().findViewById<RecyclerView>(list).adapter as DelegationAdapter).items

    /**
     * Titles of the GroupViewModel rows of rvGroups, in adapter order.
     */
    private fun Fragment.titles() = rows(R.id.rvGroups).filterIsInstance<GroupViewModel>().map { it.title }

    /** Turns the group page to [tab] and gives that tab's fragment once it has its view. */
    private inline fun <reified T : Fragment> GroupActivity.openTab(tab: Int): T {
        // Waits for the pager's adapter before setting the current tab.
        findViewById<ViewPager>(R.id.vpGroup).let { pager -> assertTrue(run.waitFor { pager.adapter != null }); pager.currentItem = tab }
        // Waits until a fragment of type T exists and has created its view.
        assertTrue(run.waitFor { fragments<T>().firstOrNull()?.view != null })
        return fragments<T>().first()
    }

    @Test
    fun theListsShowMyAndAllGroupsAndARowJoinsOrLeavesItsGroup() {
        run.signIn("token-boris", 2L)
        val activity = run.start(GroupsListActivity.forOpenGroup(run.app)) as GroupsListActivity
        // The first page holds my groups and is checked once its titles load.
        assertTrue(run.waitFor { activity.fragments<GroupListFragment>().firstOrNull()?.titles()?.isNotEmpty() == true })
        val my = activity.fragments<GroupListFragment>().first()
        // User 2's groups, in this order.
        assertEquals(listOf("Design", "Announcements"), my.titles())
        run.screenshot(activity, "group-list-my")

        // The second page's fragment exists only after the pager turns to it, so the wait checks
        // for two fragments and four titles.
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(run.waitFor { activity.fragments<GroupListFragment>().size == 2 && activity.fragments<GroupListFragment>()[1].titles().size == 4 })
        val all = activity.fragments<GroupListFragment>()[1]
        // Engineering, absent from user 2's list, comes first.
        assertEquals(listOf("Engineering", "Design", "Announcements", "Finance"), all.titles())

        // The row's menu opens the group's sheet; its action joins the open group.
        all.onMenuClick(0)
        // The sheet is a child fragment of the list fragment and is usable once its view exists.
        assertTrue(run.waitFor { all.childFragmentManager.fragments.any { it is GroupBottomSheet && it.view != null } })
        val sheet = all.childFragmentManager.fragments.filterIsInstance<GroupBottomSheet>().first()
        // Row 0 is Engineering, group 301, so its join action adds user 2 to 301's members.
        sheet.requireView().findViewById<TextView>(R.id.tvExitOrJoinGroup).performClick()
        assertTrue(run.waitFor { 2L in members(301) })

        // Leaving from the list of my groups.
        my.leaveGroup(303)
        // Leaving group 303 removes user 2 from its members on the server.
        assertTrue(run.waitFor { 2L !in members(303) })
        // Worked list: Design and Announcements, plus the joined Engineering, minus the left
        // Announcements, give Engineering then Design.
        assertTrue(run.waitFor { my.titles() == listOf("Engineering", "Design") })

        // A row opens its group.
        my.onItemClick(1)
        // Row 1 of that list is Design, so the started page carries group id 302.
        val opened = run.nextStarted()
        assertEquals(GroupActivity::class.java.name, opened?.component?.className)
        assertEquals(302L, opened?.getLongExtra("ru.brivavia.extra.GROUP_ID", 0))
    }

    @Test
    fun thePublishPickerHandsTheGroupBackToTheEditor() {
        run.signIn("token-boris", 2L)
        // Opened in publish mode with the "Post" argument.
        val activity = run.start(GroupsListActivity.forPublishInGroup(run.app, "Post")) as GroupsListActivity
        assertTrue(run.waitFor { activity.fragments<GroupListFragment>().firstOrNull()?.titles()?.isNotEmpty() == true })
        val list = activity.fragments<GroupListFragment>().first()
        // Only the groups where Boris may publish (his own).
        assertEquals(listOf("Design", "Announcements"), list.titles())

        // Row 1 is Announcements, group 303.
        list.onItemClick(1)
        assertTrue(run.waitFor { activity.isFinishing })
        // The picker returns its group instead of opening it: RESULT_OK with the id and the name
        // under the extra. keys.
        val result = org.robolectric.Shadows.shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).resultCode)
        assertEquals(303L, result.getLongExtra("extra.GROUP_ID", 0))
        assertEquals("Announcements", result.getStringExtra("extra.GROUP_NAME"))
    }

    @Test
    fun aClosedGroupsPageAsksToJoin() {
        run.signIn("token-boris", 2L)
        val activity = run.start(GroupActivity.createIntent(run.app, 305)) as GroupActivity
        val join = activity.findViewById<TextView>(R.id.buttonJoin)
        // Group 305, Finance, shows the join button to user 2, who is not a member.
        assertTrue(run.waitFor { activity.findViewById<TextView>(R.id.tvTitle).text == "Finance" && join.isShown })

        join.performClick()
        // Joining this group only files a request: the waiting state shows and user 2 lands in
        // joinRequests, not in members.
        assertTrue(run.waitFor { activity.findViewById<TextView>(R.id.buttonWaitingVerification).isShown })
        assertTrue(synchronized(server.state) { 2L in server.state.groups[305]!!.joinRequests })
        assertTrue(2L !in members(305))
    }

    @Test
    fun theGroupPageShowsItsMembersAndAnAdminMakesAMemberAdminAndAddsOne() {
        run.signIn("token-anna", 1L)
        val activity = run.start(GroupActivity.createIntent(run.app, 301)) as GroupActivity
        assertTrue(run.waitFor { activity.findViewById<TextView>(R.id.tvTitle).text == "Engineering" })
        // The leave button shows because user 1 is a member of 301.
        assertTrue(activity.findViewById<TextView>(R.id.buttonLeave).isShown)

        val tab = activity.openTab<GroupParticipantsFragment>(1)
        // Group 301 has two members, users 1 and 3.
        assertTrue(run.waitFor { tab.rows(R.id.rvParticipants).filterIsInstance<UserViewModel>().size == 2 })
        run.screenshot(activity, "group-page-members")
        // Adapter position of user 3's row, clicked once the list is laid out.
        val vera = tab.rows(R.id.rvParticipants).filterIsInstance<UserViewModel>().indexOfFirst { it.id == 3L }

        // A member's actions: make admin (the list laid out, as a frame would).
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvParticipants)
        // Measured and laid out by hand so findViewHolderForAdapterPosition returns a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1200)
        list.findViewHolderForAdapterPosition(vera)!!.itemView.performClick()
        // The row's click shows a popup menu, and Robolectric keeps the latest one for the test.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertNotNull(popup)
        popup.menu.performIdentifierAction(2, 0)
        // Both the server's admins and the row's isGroupAdmin must change.
        assertTrue(run.waitFor { synchronized(server.state) { 3L in server.state.groups[301]!!.admins } })
        assertTrue(run.waitFor { tab.rows(R.id.rvParticipants).filterIsInstance<UserViewModel>().first { it.id == 3L }.isGroupAdmin })

        // The tab's "Add members" in the action bar: the picker offers Boris, who is no member; Add hands him back.
        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        // Found among the visible items by its title; first fails the test if none is shown.
        val add = (0 until menu.size()).map(menu::getItem).first { it.isVisible && it.title == activity.getString(R.string.group_create_add_members) }
        // performIdentifierAction returns true only if the item was handled.
        assertTrue(menu.performIdentifierAction(add.itemId, 0))
        // Kept so the picker's result can be delivered against this same request.
        val asked = run.nextStarted()!!
        val picker = run.start(asked) as AddParticipantActivity
        val users = picker.findViewById<RecyclerView>(R.id.rvUsers)
        // One row: the only user who is not a member of 301.
        assertTrue(run.waitFor { users.adapter?.itemCount == 1 })
        users.layOut()
        users.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<View>(R.id.tvActionAdd).performClick()
        assertTrue(picker.isFinishing)
        // Robolectric does not deliver the finished picker's result by itself, so its code and
        // intent are handed to the group page as the answer to asked.
        shadowOf(activity).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Both the server's membership and the tab's rows must include user 2.
        assertTrue(run.waitFor { 2L in members(301) && tab.rows(R.id.rvParticipants).any { it is UserViewModel && it.id == 2L } })
    }

    @Test
    fun aUserCheckedAndUncheckedAfterASearchIsNotPicked() {
        run.signIn("token-anna", 1L)
        // The picker starts with an empty list passed to createIntent.
        val picker = run.start(AddParticipantActivity.createIntent(run.app, emptyList())) as AddParticipantActivity
        val users = picker.findViewById<RecyclerView>(R.id.rvUsers)
        val add = picker.findViewById<View>(R.id.tvActionAdd)
        // Lays the list out and returns user 2's row view, or null while that row is absent, since
        // indexOfFirst then gives -1 and no holder exists there; every item must be a
        // UserViewModel, or the cast fails the test.
        fun boris(): View? {
            users.layOut()
            val row = (users.adapter as DelegationAdapter).items.indexOfFirst { (it as UserViewModel).id == 2L }
            return users.findViewHolderForAdapterPosition(row)?.itemView
        }
        assertTrue(run.waitFor { boris() != null })
        boris()!!.performClick()
        // Checking one user shows the add action.
        assertEquals(View.VISIBLE, add.visibility)

        // The search shows Boris anew; a tap unchecks him.
        picker.findViewById<EditText>(R.id.etSearch).setText("Boris")
        // The search narrows the list to user 2's row only.
        assertTrue(run.waitFor { (users.adapter as DelegationAdapter).items.size == 1 })
        boris()!!.performClick()
        // The check survives the new list, so the second tap unchecks the user: the add action
        // hides and the checkbox is clear.
        assertEquals(View.GONE, add.visibility)
        assertTrue(!boris()!!.findViewById<CheckBox>(R.id.checkbox).isChecked)
    }

    /** The group list that the menu tab's Groups row opens. */
    private fun menusGroupList(): GroupListActivity {
        // The menu tab's Groups row leads to GroupListActivity, not GroupsListActivity.
        val main = run.start(MainActivity.createIntent(run.app))
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.MENU.ordinal)!!.select()
        // Waits until the menu tab's groups row exists before clicking it.
        assertTrue(run.waitFor { main.findViewById<View>(R.id.vgGroups) != null })
        main.findViewById<View>(R.id.vgGroups).performClick()
        return run.start(run.nextStarted()!!) as GroupListActivity
    }

    @Test
    fun theMenusGroupListOffersANewGroupThatNeedsATitleAndOpensOnceMade() {
        run.signIn("token-anna", 1L)
        val list = menusGroupList()
        val bar = list.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        // The action bar shows groups_screen_title.
        assertEquals(list.getString(R.string.groups_screen_title), bar.title)
        // The create and search items appear once the menu is built, so the click waits for both.
        assertTrue(run.waitFor { bar.menu.findItem(R.id.actionCreateGroup)?.isVisible == true && bar.menu.findItem(R.id.actionSearch) != null })
        bar.menu.performIdentifierAction(R.id.actionCreateGroup, 0)
        val activity = run.start(run.nextStarted()!!) as ModifyGroupActivity
        // Count kept to show that the failed save created nothing.
        val before = synchronized(server.state) { server.state.groups.size }
        activity.findViewById<android.widget.Button>(R.id.btnSave).performClick()
        // Never true; it lets the save with an empty title run for the full 300.
        run.waitFor(300) { false }
        // An empty title sets an error on the title field and creates no group.
        assertTrue(activity.findViewById<TextInputLayout>(R.id.tilTitle).error != null)
        assertEquals(before, synchronized(server.state) { server.state.groups.size })

        activity.findViewById<TextView>(R.id.etTitle).text = "Robotics"
        activity.findViewById<TextView>(R.id.etDescription).text = "Arms and wheels"
        // Turning the switch on makes the group's type Hidden, as checked below.
        activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.groupTypeSwitcher).isChecked = true
        activity.findViewById<android.widget.Button>(R.id.btnSave).performClick()
        val opened = run.nextStarted()
        assertEquals(GroupActivity::class.java.name, opened?.component?.className)
        // Found by its title; first fails the test if no such group was made.
        val made = synchronized(server.state) { server.state.groups.values.first { it.title == "Robotics" } }
        assertEquals("Hidden", made.type)
        // The creator, user 1, is its only admin.
        assertEquals(listOf(1L), made.admins)
        // The started page carries the new group's id.
        assertEquals(made.id, opened?.getLongExtra("ru.brivavia.extra.GROUP_ID", 0))
    }

    @Test
    fun anAdminAcceptsAJoinRequest() {
        run.signIn("token-boris", 2L)
        // Opened by user 2 for group 302 with the two flags as given.
        val activity = run.start(ModerateGroupActivity.createIntent(run.app, 302, false, true)) as ModerateGroupActivity
        assertTrue(run.waitFor {
            // Waits for the fragment's view and at least one request row.
            activity.fragments<ModerateGroupFragment>().firstOrNull()?.let { it.view != null && it.rows(R.id.rvModerateGroups).isNotEmpty() } == true
        })
        val fragment = activity.fragments<ModerateGroupFragment>().first()
        // Accepting row 0 makes user 3 a member of 302 and removes the request from the list.
        fragment.onAcceptRequestClick(0)
        assertTrue(run.waitFor { 3L in members(302) })
        assertTrue(run.waitFor { fragment.rows(R.id.rvModerateGroups).isEmpty() })
    }

    /**
     * Depth-first: returns the view itself if it is a RecyclerView, else the first one found among
     * its children in order, else null.
     */
    private fun View.firstList(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).firstList() } }

    /**
     * Measures exactly 720 by 1200 and lays out at the origin, so holders exist for the rows that
     * fit.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1200)
    }

    @Test
    fun theListsSearchOpensTheGroupFound() {
        run.signIn("token-boris", 2L)
        val activity = menusGroupList()
        assertTrue(run.waitFor { activity.fragments<GroupListFragment>().firstOrNull()?.titles()?.isNotEmpty() == true })
        // The search menu item opens the MaterialSearchView.
        shadowOf(activity).clickMenuItem(R.id.actionSearch)
        val search = activity.findViewById<MaterialSearchView>(R.id.searchView)
        assertTrue(search.isSearchOpen)
        // "fin" matches one group, Finance.
        search.searchField.setText("fin")
        // The suggestions list is the first RecyclerView inside the search view.
        val suggestions = search.firstList()!!
        assertTrue(run.waitFor { suggestions.adapter?.itemCount == 1 })
        suggestions.layOut()
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = run.nextStarted()
        assertEquals(GroupActivity::class.java.name, opened?.component?.className)
        // Finance is group 305.
        assertEquals(305L, opened?.getLongExtra("ru.brivavia.extra.GROUP_ID", 0))
    }

    @Test
    fun aFolderOfTheDocumentsOpensWithItsFiles() {
        run.signIn("token-boris", 2L)
        val group = run.start(GroupActivity.createIntent(run.app, 302)) as GroupActivity
        // Tab 2 of the group page is its documents.
        val docs = group.openTab<GroupDocsFragment>(2)
        val list = docs.requireView().findViewById<RecyclerView>(R.id.rvDocs)
        // Group 302's documents start with one item, the folder Mockups, which must be laid out
        // before it is clicked.
        assertTrue(run.waitFor { docs.rows(R.id.rvDocs).filterIsInstance<AttachedFileData>().map { it.fileName } == listOf("Mockups") && list.childCount >= 1 })

        list.getChildAt(0).performClick()
        val next = run.nextStarted()!!
        assertEquals(GroupFolderActivity::class.java.name, next.component?.className)
        // Cast to FragmentActivity to reach its fragments.
        val folder = run.start(next) as FragmentActivity
        assertTrue(run.waitFor {
            // The folder screen reuses GroupDocsFragment, which lists the folder's one file.
            folder.fragments<GroupDocsFragment>().firstOrNull()?.view != null &&
                folder.fragments<GroupDocsFragment>().first().rows(R.id.rvDocs).filterIsInstance<AttachedFileData>().map { it.fileName } == listOf("Logo draft.pdf")
        })
    }

    @Test
    fun anAdminUnmakesAnAdminAndRemovesAMember() {
        // User 3 is made an admin of 301 before the page loads.
        synchronized(server.state) { server.state.groups[301]!!.admins.add(3L) }
        run.signIn("token-anna", 1L)
        val activity = run.start(GroupActivity.createIntent(run.app, 301)) as GroupActivity
        val tab = activity.openTab<GroupParticipantsFragment>(1)
        // Null once user 3's row is gone.
        fun vera() = tab.rows(R.id.rvParticipants).filterIsInstance<UserViewModel>().firstOrNull { it.id == 3L }
        assertTrue(run.waitFor { vera()?.isGroupAdmin == true })
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvParticipants)
        // Lays the list out again and finds user 3's current position each time, since the rows
        // change between actions.
        fun veraMenu(action: Int) {
            list.layOut()
            list.findViewHolderForAdapterPosition(tab.rows(R.id.rvParticipants).indexOfFirst { it is UserViewModel && it.id == 3L })!!.itemView.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        }

        veraMenu(2)
        // After the first action user 3 is no longer an admin, both on the server and in the row.
        assertTrue(run.waitFor { synchronized(server.state) { 3L !in server.state.groups[301]!!.admins } && vera()?.isGroupAdmin == false })
        veraMenu(3)
        // After the second action user 3 leaves the members and the list.
        assertTrue(run.waitFor { 3L !in members(301) && vera() == null })
    }

    @Test
    fun theMembersListScrolledPastItsLastPageLeavesNoLoader() {
        run.signIn("token-anna", 1L)
        val activity = run.start(GroupActivity.createIntent(run.app, 301)) as GroupActivity
        val tab = activity.openTab<GroupParticipantsFragment>(1)
        // Both members arrive on one page.
        assertTrue(run.waitFor { tab.rows(R.id.rvParticipants).filterIsInstance<UserViewModel>().size == 2 })
        // Both members came on the one page; a list lower than its rows scrolled to its end.
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvParticipants)
        // A list 60 high is shorter than its rows, so scrolling by 200 reaches the end of the
        // loaded rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 60)
        list.scrollBy(0, 200)
        // Lets any load started by the scroll run out.
        run.waitFor(300) { false }
        // No LoadMoreItem may remain once the last page is loaded.
        assertTrue(tab.rows(R.id.rvParticipants).none { it is LoadMoreItem })
    }

    @Test
    fun anAdminChangesTheAvatarFromTheGallery() {
        // requireApprove is set before loading, so the test can show that the avatar change keeps
        // it.
        synchronized(server.state) { server.state.groups[301]!!.requireApprove = true }
        run.signIn("token-anna", 1L)
        val activity = run.start(GroupActivity.createIntent(run.app, 301)) as GroupActivity
        assertTrue(run.waitFor { activity.findViewById<TextView>(R.id.tvTitle).text == "Engineering" })
        // Lets the page finish before the image is clicked.
        run.waitFor(200) { false }
        activity.findViewById<View>(R.id.ivGroupImage).performClick()
        // The image's popup offers actionAdd, which shows a dialog of sources.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.actionAdd, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)
        // The chosen source starts a content picker.
        val picker = run.nextStarted()!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // A small temp file with a .png name serves as the picked picture.
        val picture = File.createTempFile("group", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Delivered as the picker's result with a file URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The upload sets the group's avatarId on the server.
        assertTrue(run.waitFor { synchronized(server.state) { server.state.groups[301]!!.avatarId } != null })
        // The avatar update leaves the members unchanged.
        assertEquals(listOf(1L, 3L), members(301))
        // The approval of join requests is kept (not replaced by the official flag).
        assertTrue(synchronized(server.state) { server.state.groups[301]!!.requireApprove })
    }

    @Test
    fun anAdminDeletesTheAvatarAndTheMenuThenOffersANewOne() {
        // The group starts with an avatar, so the menu offers delete.
        synchronized(server.state) { server.state.groups[301]!!.avatarId = 901L }
        run.signIn("token-anna", 1L)
        val activity = run.start(GroupActivity.createIntent(run.app, 301)) as GroupActivity
        assertTrue(run.waitFor { activity.findViewById<TextView>(R.id.tvTitle).text == "Engineering" })
        run.waitFor(200) { false }
        val image = activity.findViewById<View>(R.id.ivGroupImage)
        image.performClick()
        // Deleting clears avatarId on the server.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.actionDelete, 0)
        assertTrue(run.waitFor { synchronized(server.state) { server.state.groups[301]!!.avatarId } == null })
        // Clicks again on each poll, so the newest popup reflects the current avatar, until it
        // offers add.
        assertTrue(run.waitFor { image.performClick(); ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.actionAdd).isVisible })
        // That popup no longer shows delete.
        assertTrue(!ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.actionDelete).isVisible)
    }
}
