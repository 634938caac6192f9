/*
 * Drives EditPostActivity under Robolectric and checks what each way of filling it in leaves in
 * the StandInServer's state: text with bold and attachments, announcements, polls, events, ideas,
 * edits, reposts, shares from other apps, mentions and hashtags, awards and camera photos. The
 * editor is reached through open, either from the feed's button and post menu or from the
 * activity's own intent builders; shares pass through GroupListActivity and chooseGroup first.
 * Pickers, the camera and file choosers are answered by hand through Robolectric shadows.
 * publishAndWait finds the new post as the single id that was absent before the click. feedShows
 * relies on main, which only the two feed helpers set.
 */
package ru.brivavia.publications.post

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.view.View
import android.widget.CompoundButton
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.data.device.photo.EmptyMediaActivity
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.StoryData
import ru.brivavia.group.list.GroupListFragment
import ru.brivavia.group.list.GroupViewModel
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.main.post.delegates.TopMenuEnum
import ru.brivavia.main.post.delegates.TopMenuItem
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.PostRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The post editor, opened from the feed (new post, a post's Edit and Repost) or with the intents of its companion, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EditPostTest {

    companion object {
        /**
         * Runs once for the class, before any test builds its server.
         */
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * Each test instance starts its own server, so posts and uploads from one test never reach
     * another.
     */
    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    /**
     * Copied under the lock on server.state, so each read is a snapshot that the app's requests
     * cannot change while the test iterates it.
     */
    private val posts get() = synchronized(server.state) { server.state.publications.posts.toList() }

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /** Anna, who may publish outside groups (a super admin) unless [superAdmin] is false, signed in; the editor started with [intent]. */
    private fun open(superAdmin: Boolean = true, intent: () -> Intent): EditPostActivity {
        // The roles are written before sign-in so the editor sees them from the start. With
        // superAdmin false, user 1 keeps the roles the server state already gives.
        if (superAdmin) synchronized(server.state) { server.state.user(1L)!!.roles = listOf("admin", "super_admin") }
        run.signIn("token-anna", 1L)
        // The intent is built only after sign-in, because the feed helpers start the main screen
        // and need the signed-in user.
        val editor = run.start(intent()) as EditPostActivity
        // The condition holds at once, so the result is ignored and the call only gives the new
        // screen a turn before the test uses it.
        run.waitFor { true }
        return editor
    }

    /**
     * Set only by fromFeed and fromFeedMenu; feedShows reads it, so feedShows works only in tests
     * that opened the editor through one of them.
     */
    private lateinit var main: MainActivity

    /** The main screen on its FEED tab; the intent that the feed's new-post button starts. */
    private fun fromFeed(): Intent {
        main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        val feed = main.findViewById<RecyclerView>(R.id.rvPublications)
        // Row 0 of the feed carries the new-post button; the lookup gives null until that row is
        // bound.
        fun newPost() = feed.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btnNewPost)
        assertTrue(run.waitFor { newPost() != null })
        newPost()!!.performClick()
        return run.nextStarted()!!
    }

    /** The main screen on its FEED tab; the intent that [item] of the menu of the post [postId] starts. */
    private fun fromFeedMenu(postId: Long, item: Int): Intent {
        main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        val feed = main.findViewById<RecyclerView>(R.id.rvPublications)
        // The adapter's item list is taken once and read again on each check.
        val items = (feed.adapter as DelegationAdapter).items
        assertTrue(run.waitFor { items.any { it is Post && it.id == postId } })
        // The position is looked up only after the post has arrived, because before that
        // indexOfFirst would give -1.
        val position = items.indexOfFirst { it is Post && it.id == postId }
        feed.scrollToPosition(position)
        assertTrue(run.waitFor { feed.findViewHolderForAdapterPosition(position) != null })
        (feed.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder).title.ivMenu.performClick()
        // Picks the item by id in the popup the tap just opened, as if it were chosen, and that
        // starts the next screen.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        return run.nextStarted()!!
    }

    /** In the group list [groups], taps the group [title]. */
    private fun chooseGroup(groups: GroupListActivity, title: String) {
        // single fails the test if the group list screen holds no GroupListFragment or more than
        // one.
        val list = groups.supportFragmentManager.fragments.filterIsInstance<GroupListFragment>().single()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvGroups)
        assertTrue(run.waitFor { (rows.adapter as DelegationAdapter).items.any { it is GroupViewModel && it.title == title } })
        // The fragment's click handler is called directly with the adapter index of the matching
        // row, so the row needs no bound view.
        list.onItemClick((rows.adapter as DelegationAdapter).items.indexOfFirst { it is GroupViewModel && it.title == title })
    }

    /** Pulls the feed to refresh it; true once its items pass [check]. */
    private fun feedShows(check: (List<Any>) -> Boolean): Boolean {
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it. The
        // test then calls onRefresh as a pull gesture would, which depends on that field name in
        // the androidx class.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(main.findViewById(R.id.srlMainPublications)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The feed is looked up again on each check, so the items after the refresh are the ones
        // passed to check.
        return run.waitFor { check((main.findViewById<RecyclerView>(R.id.rvPublications).adapter as DelegationAdapter).items) }
    }

    private fun EditPostActivity.field(id: Int) = findViewById<EditText>(id)
    private fun EditPostActivity.button() = findViewById<View>(R.id.btnPost)

    private fun EditPostActivity.publishAndWait(withVideo: Boolean = false): PostRecord {
        // The ids are collected before the click, so afterwards the new post is the one whose id
        // is not among them.
        val before = posts.map { it.id }.toSet()
        // The button must already be enabled, because the form's checks disable it while the form
        // is incomplete.
        assertTrue(button().isEnabled)
        button().performClick()
        // A post with a video is done once its dialog (the video will be processed) is closed.
        if (withVideo) {
            assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The editor finishes only after the server accepted the post.
        assertTrue(run.waitFor { isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // single fails if the click created no post or more than one.
        return posts.single { it.id !in before }
    }

    private fun EditPostActivity.chooseKind(kind: TopMenuEnum) {
        val menu = findViewById<RecyclerView>(R.id.rvMenu)
        val adapter = menu.adapter as DelegationAdapter
        // Every item of this menu is cast to TopMenuItem, so any other item type would throw here.
        assertTrue(run.waitFor { adapter.items.any { (it as TopMenuItem).id == kind } })
        val position = adapter.items.indexOfFirst { (it as TopMenuItem).id == kind }
        // The kind's item may be off screen, so it is scrolled into view and the test waits for
        // its holder before tapping it.
        menu.scrollToPosition(position)
        assertTrue(run.waitFor { menu.findViewHolderForAdapterPosition(position) != null })
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        run.waitFor { true }
    }

    /** Picks [name] through the file button, as the system's file picker answers: a content Uri. */
    private fun EditPostActivity.attachFile(name: String) {
        findViewById<View>(R.id.ivAddFile).performClick()
        // The request is kept so the answer can be sent back for the same intent; Robolectric
        // matches a result to the request that started it.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The Uri returned is one that content has registered, so the editor can open and read it
        // as a real picker's file.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(content("documents/$name")))
        val files = findViewById<RecyclerView>(R.id.filesAttachments)
        // One row in the attachments list means the picked file was accepted.
        assertTrue(run.waitFor { files.adapter!!.itemCount == 1 })
    }

    /** Picks [name] through the video button's gallery choice, as the gallery answers: a content Uri. */
    private fun EditPostActivity.attachVideo(name: String) {
        findViewById<View>(R.id.ivAddVideo).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals("video/*", request.intent.type)
        // Same pattern as attachFile, but the video lands in the media list rather than the file
        // list.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(content("video/media/$name")))
        val media = findViewById<RecyclerView>(R.id.rvImages)
        assertTrue(run.waitFor { media.adapter!!.itemCount == 1 })
    }

    /** A content Uri of a picker's provider, whose content the content resolver serves. */
    private fun content(path: String): Uri = Uri.parse("content://ru.brivavia.test.picker/$path").also {
        shadowOf(run.app.contentResolver).registerInputStream(it, ByteArrayInputStream("the content of $path".toByteArray()))
    }

    /**
     * Writes the file under the app's cache directory, overwriting any file of the same name, and
     * returns it.
     */
    private fun tempFile(name: String, content: String) = File(run.app.cacheDir, name).apply { writeText(content) }

    /**
     * Searches the view tree depth-first: a TextView matches when its text contains the given
     * text, and a ViewGroup matches when any child does at any depth.
     */
    private fun View.shows(text: String): Boolean = this is TextView && this.text.contains(text) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** Clicks [open], then in the screen that it starts for a result taps the row of [list] that shows [text]. */
    private fun EditPostActivity.pickThrough(open: View, list: Int, text: String) {
        open.performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        val picker = run.start(request.intent)
        // Only rows with bound view holders are searched, so a matching row that is not laid out
        // counts as not found.
        fun row() = picker.findViewById<RecyclerView>(list)?.let { rows -> (0 until (rows.adapter?.itemCount ?: 0))
            .mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull { it.shows(text) } }
        assertTrue(run.waitFor { row() != null })
        row()!!.performClick()
        assertTrue(run.waitFor { picker.isFinishing })
        // Robolectric does not deliver the picker's result by itself, so its result code and data
        // are passed back to the editor under the editor's own request.
        shadowOf(this).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        run.waitFor { true }
    }

    @Test
    fun postWithBoldTextAVideoAndAFileIsPublishedFromTheFeed() {
        val editor = open { fromFeed() }
        val text = editor.field(R.id.etText)
        // The button starts disabled while the text is empty.
        assertFalse(editor.button().isEnabled)
        text.setText("Release day today #release")
        // Selects characters 0 to 7, the word "Release", so the bold action wraps just that word
        // in asterisks.
        text.setSelection(0, 7)
        text.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.actionBold))
        assertEquals("*Release* day today #release", text.text.toString())
        editor.attachVideo("clip.mp4")
        editor.attachFile("notes.pdf")

        // The video is attached, so the flow must also close the dialog about video processing.
        val post = editor.publishAndWait(withVideo = true)
        assertEquals("Text", post.type)
        assertEquals("*Release* day today #release", post.text)
        // The hashtag is stored without its "#".
        assertEquals(listOf("release"), post.tags)
        // Each file id of the post must name an upload the server stored; !! fails for any id
        // without one.
        val uploads = post.fileIds!!.map { server.state.editor.uploads[it]!! }
        assertEquals(setOf("Video", "Document"), uploads.map { it.type }.toSet())
        assertEquals("notes.pdf", uploads.single { it.type == "Document" }.name)
        assertEquals(1L, post.authorId)
        // The refreshed feed must show the post with both its attachments.
        assertTrue(feedShows { items -> items.any { it is Post && it.id == post.id && it.attachedFiles!!.size == 2 } })
    }

    @Test
    fun announcementIsPublishedAndTheFeedShowsItsStory() {
        val editor = open { fromFeed() }
        editor.chooseKind(TopMenuEnum.ANNOUNCEMENT)
        editor.field(R.id.etTitleAnnouncement).setText("Office move")
        editor.field(R.id.etTextAnnouncement).setText("We move on Monday")

        val post = editor.publishAndWait()
        assertEquals("Announcement", post.type)
        assertEquals("Office move", post.title)
        assertEquals("We move on Monday", post.text)
        // The stories strip is one feed item that is a List; the announcement must appear in it as
        // a StoryData with the post's id and title.
        assertTrue(feedShows { items -> items.any { it is List<*> && it.any { s -> s is StoryData && s.id == post.id && s.title == "Office move" } } })
    }

    @Test
    fun pollWithItsVariantsIsPublished() {
        val editor = open { EditPostActivity.createPost(run.app) }
        editor.chooseKind(TopMenuEnum.SURVEY)
        editor.field(R.id.etTitleSurvey).setText("Lunch?")
        val add = editor.findViewById<View>(R.id.rlAddVariant)
        // Two taps add two empty variant rows; the wait for position 1 makes sure both are bound
        // before they are filled.
        add.performClick(); add.performClick()
        val variants = editor.findViewById<RecyclerView>(R.id.rvSurveyVariants)
        assertTrue(run.waitFor { variants.findViewHolderForAdapterPosition(1) != null })
        // Row 0 gets "Pizza" and row 1 "Soup", the order the server must keep.
        listOf("Pizza", "Soup").forEachIndexed { i, v ->
            variants.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<EditText>(R.id.etPostSurveyVariant).setText(v)
        }
        editor.findViewById<CompoundButton>(R.id.switchEnableMultipleChoice).isChecked = true
        editor.findViewById<CompoundButton>(R.id.switchEnableAnonymous).isChecked = true

        val post = editor.publishAndWait()
        assertEquals("Poll", post.type)
        assertEquals(listOf("Pizza", "Soup"), post.poll!!.options)
        assertTrue(post.poll!!.multipleChoice)
        assertTrue(post.poll!!.anonymous)
    }

    @Test
    fun eventWithDateTimeAndPlaceIsPublished() {
        val editor = open { EditPostActivity.createEvent(run.app) }
        editor.field(R.id.etTitleEvent).setText("Team day")
        editor.field(R.id.etTextEvent).setText("All of us, by the river")
        editor.field(R.id.etPlaceEvent).setText("Park")
        // Three days after today, so both the start and the end fall in the future.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 3) }
        // Each pair is a view and an hour. The date views carry -1, which the date branch never
        // reads; the time views set the start to 10:00 and the end to 12:00.
        for ((view, hour) in listOf(R.id.tvDateStart to -1, R.id.tvTimeStart to 10, R.id.tvDateEnd to -1, R.id.tvTimeEnd to 12)) {
            editor.findViewById<View>(view).performClick()
            when (val dialog = ShadowDialog.getLatestDialog()) {
                is DatePickerDialog -> dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE))
                is TimePickerDialog -> dialog.updateTime(hour, 0)
            }
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.waitFor { true }
        }

        val post = editor.publishAndWait()
        assertEquals("Event", post.type)
        assertEquals("Team day", post.title)
        assertEquals("Park", post.event!!.location)
        // Only the time part is checked, so the test does not depend on the date format the server
        // stores.
        assertTrue(post.event!!.start.contains("10:00"))
        assertTrue(post.event!!.finish.contains("12:00"))
    }

    @Test
    fun ideaIsPublishedInTheGroupChosen() {
        val editor = open { EditPostActivity.createPost(run.app) }
        editor.chooseKind(TopMenuEnum.IDEA)
        editor.field(R.id.etTitleIdea).setText("Standing desks")
        editor.field(R.id.etProblemIdea).setText("Backs hurt")
        editor.field(R.id.etSolutionIdea).setText("Buy desks")
        editor.field(R.id.etResultIdea).setText("Happy backs")
        // The form's group field opens the list of the groups where I may publish.
        editor.pickThrough(editor.findViewById(R.id.tvChoiceWhereIdea), R.id.rvGroups, "Engineering")

        val post = editor.publishAndWait()
        assertEquals("Idea", post.type)
        // Engineering, the group picked above, is expected as group 301.
        assertEquals(301L, post.groupId)
        // The idea's fields are kept apart from the post, keyed by the post's id, so the solution
        // is read from there.
        assertEquals("Buy desks", server.state.editor.ideas[post.id]!!.solution)
    }

    @Test
    fun myPostIsEditedFromItsMenuInTheFeed() {
        val editor = open { fromFeedMenu(501L, R.id.publicationMenuEdit) }
        val text = editor.field(R.id.etText)
        // The form is filled from the server's copy of post 501, so the test waits for that text
        // before replacing it.
        assertTrue(run.waitFor { text.text.toString() == "Release notes for version 2.4 are out." })
        text.setText("Release notes for version 2.5 are out.")
        editor.button().performClick()
        assertTrue(run.waitFor { editor.isFinishing })
        // The stored text is compared after trimming, so leading or trailing whitespace the editor
        // adds does not matter.
        assertEquals("Release notes for version 2.5 are out.", server.state.publications.post(501L)!!.text.trim())
    }

    @Test
    fun anothersPostIsRepostedFromItsMenuInTheFeedIntoAGroup() {
        // This test does not use open, so it signs in itself and user 1's roles stay as the server
        // state has them.
        run.signIn("token-anna", 1L)
        // A repost first opens the group list, not the editor.
        val groups = run.start(fromFeedMenu(502L, R.id.publicationMenuRepost)) as GroupListActivity
        assertNull("only my posts offer Edit", ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.publicationMenuEdit))
        chooseGroup(groups, "Engineering")
        val editor = run.start(run.nextStarted()!!) as EditPostActivity
        // The group list finishes once it has handed the choice to the editor.
        assertTrue(groups.isFinishing)
        // The editor shows the reposted post's title once it has loaded from the server.
        assertTrue(run.waitFor { editor.findViewById<TextView>(R.id.tvRepostTitle).text.contains("rollout plan") })
        editor.field(R.id.etText).setText("Worth a look")

        val post = editor.publishAndWait()
        assertEquals(502L, post.sharedPostId)
        assertEquals(301L, post.groupId)
        assertEquals("Worth a look", post.text.trim())
    }

    @Test
    fun sharedTextFromAnotherAppIsPublished() {
        // The share is read once the camera and storage permissions that the editor asks for are granted.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // shareText builds the share intent for the editor itself, with no group list in between.
        val editor = open { EditPostActivity.shareText(run.app, text = "A link worth reading") }
        assertTrue(run.waitFor { editor.field(R.id.etText).text.toString() == "A link worth reading" })
        assertEquals("A link worth reading", editor.publishAndWait().text)
    }

    @Test
    fun styledTextSharedFromAnotherAppIsPublishedInTheChosenGroup() {
        shadowOf(run.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        run.signIn("token-boris", 2L)
        // User 2 shares text as a styled CharSequence rather than a String; the editor must still
        // show and publish it as plain text.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(run.app.packageName)
            .putExtra(Intent.EXTRA_TEXT, SpannableString("A link worth reading"))
        // The share goes to GroupListActivity, which first asks for a group and then starts the
        // editor.
        val groups = run.start(share.setClassName(run.app, GroupListActivity::class.java.name)) as GroupListActivity
        chooseGroup(groups, "Design")

        val editor = run.start(run.nextStarted()!!) as EditPostActivity
        assertTrue(run.waitFor { editor.field(R.id.etText).text.toString() == "A link worth reading" })
        val post = editor.publishAndWait()
        // Design, the group chosen, is expected as group 302.
        assertEquals(302L, post.groupId)
        assertEquals("A link worth reading", post.text)
    }

    @Test
    fun documentSharedFromAnotherAppIsPublishedAsAFile() {
        shadowOf(run.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        run.signIn("token-boris", 2L)
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").setPackage(run.app.packageName)
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile("plan.pdf", "the plan")))
        val groups = run.start(share.setClassName(run.app, GroupListActivity::class.java.name)) as GroupListActivity
        chooseGroup(groups, "Design")

        val editor = run.start(run.nextStarted()!!) as EditPostActivity
        val files = editor.findViewById<RecyclerView>(R.id.filesAttachments)
        // The shared file appears as an attachment without any tap in the editor.
        assertTrue(run.waitFor { files.adapter!!.itemCount == 1 })
        editor.field(R.id.etText).setText("The plan")

        val post = editor.publishAndWait()
        assertEquals(listOf("Document"), post.fileIds!!.map { server.state.editor.uploads[it]!!.type })
        assertEquals("plan.pdf", server.state.editor.uploads[post.fileIds!!.single()]!!.name)
    }

    @Test
    fun emptyPostAndPollWithoutVariantsAreRefused() {
        val editor = open { EditPostActivity.createPost(run.app) }
        // Text of only spaces counts as empty, so the button stays disabled.
        editor.field(R.id.etText).setText("   ")
        assertFalse(editor.button().isEnabled)

        editor.chooseKind(TopMenuEnum.SURVEY)
        editor.field(R.id.etTitleSurvey).setText("Lunch?")
        // A poll with a title but no variants keeps the button disabled.
        assertFalse(editor.button().isEnabled)
        editor.findViewById<View>(R.id.rlAddVariant).performClick()
        // One empty variant row is enough to enable the button, so the server's refusal is what is
        // checked next.
        assertTrue(editor.button().isEnabled)
        val before = posts.size
        editor.button().performClick()
        // The condition is never true, so this call only lets the request finish before the toast
        // and the post count are checked.
        run.waitFor(500) { false }
        assertNotNull(ShadowToast.getLatestToast())
        assertFalse(editor.isFinishing)
        // The refused poll must leave the editor open and the server's posts unchanged.
        assertEquals(before, posts.size)
    }

    @Test
    fun mentionAndHashtagFromThePickersArePublished() {
        val editor = open { EditPostActivity.createPost(run.app) }
        editor.field(R.id.etText).setText("Welcome")
        editor.pickThrough(editor.findViewById(R.id.ivAddUserLink), R.id.rvUsers, "Boris Ivanov")
        editor.pickThrough(editor.findViewById(R.id.ivAddHashtag), R.id.rvTopics, "#design")
        // The user picker inserts the name with underscores after an "@", and each picker adds a
        // trailing space.
        assertEquals("Welcome @Boris_Ivanov #design ", editor.field(R.id.etText).text.toString())

        val post = editor.publishAndWait()
        // On publishing, the mention becomes the user's id form @u:2, and the hashtag stays as
        // typed.
        assertEquals("Welcome @u:2 #design", post.text.trim())
        assertEquals(listOf("design"), post.tags)
    }

    @Test
    fun awardWithABadgeOfTheServersRewardsIsPublishedFromTheFeedWithoutAGroup() {
        // An admin, who must choose a group for other posts: the award goes to no group.
        val editor = open(superAdmin = false) { fromFeed() }
        editor.chooseKind(TopMenuEnum.AWARD)
        editor.field(R.id.etTextAward).setText("Thanks for the mockups")
        editor.pickThrough(editor.findViewById(R.id.tvBadge), R.id.rvBadges, "Team player")
        editor.pickThrough(editor.findViewById(R.id.tvChoiceWho), R.id.rvUsers, "Boris Ivanov")
        // The badge field shows the badge chosen in its picker.
        assertEquals("Team player", editor.findViewById<TextView>(R.id.tvBadge).text.toString())

        val before = posts.map { it.id }.toSet()
        editor.button().performClick()
        // Publishing an award first shows a dialog, which the test confirms with the positive
        // button.
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(run.waitFor { editor.isFinishing })
        val post = posts.single { it.id !in before }
        assertEquals("Badge", post.type)
        // The award's badge and users are kept apart, keyed by the post id.
        val award = server.state.editor.badges[post.id]!!
        assertEquals(2L, award.badgeId)
        assertEquals(listOf(2L), award.userIds)
        // Publishing also records a thanks from user 1 to user 2 with badge 2; the list is read
        // under the state's lock.
        assertTrue(synchronized(server.state) { server.state.people.thanks.any { it.toUserId == 2L && it.badgeId == 2L && it.fromUserId == 1L } })
        // The refreshed feed shows the award post.
        assertTrue(feedShows { items -> items.any { it is Post && it.id == post.id } })
    }

    @Test
    fun photoFromTheCameraIsAttachedAndPublished() {
        // Write access to storage is granted too, on top of the two permissions the share tests
        // grant.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val editor = open { EditPostActivity.createPost(run.app) }
        editor.field(R.id.etText).setText("Our new office")
        editor.findViewById<View>(R.id.ivAddPhoto).performClick()
        val choice = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Entry 0 of the photo chooser dialog is the camera choice.
        choice.listView.performItemClick(null, 0, 0)

        // The camera is asked through the view-less media screen; the camera answers with its picture.
        val mediaIntent = run.nextStarted()!!
        assertEquals(EmptyMediaActivity::class.java.name, mediaIntent.component!!.className)
        val media = run.start(mediaIntent)
        // The request for the picture is made by the media screen, not by the editor, so its
        // shadow holds the request.
        val camera = shadowOf(media).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = File.createTempFile("office", ".jpg").apply { writeText("jpeg bytes") }
        // The camera's answer carries a file Uri of a temporary JPEG file.
        shadowOf(media).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The media screen finishes as soon as it has the picture, and passes the photo to the
        // editor.
        assertTrue(media.isFinishing)
        val images = editor.findViewById<RecyclerView>(R.id.rvImages)
        assertTrue(run.waitFor { images.adapter!!.itemCount == 1 })

        val post = editor.publishAndWait()
        assertEquals(1, post.fileIds!!.size)
        // The single upload must have been stored as an image.
        assertEquals("Image", server.state.editor.uploads[post.fileIds!![0]]!!.type)
    }

    @Test
    fun imagesSharedFromAnotherAppArePublishedInTheChosenGroup() {
        shadowOf(run.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        run.signIn("token-boris", 2L)
        // Two PNG files in the cache, shared as a list of file Uris.
        val images = arrayListOf<android.os.Parcelable>(Uri.fromFile(tempFile("one.png", "one")), Uri.fromFile(tempFile("two.png", "two")))
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").setPackage(run.app.packageName)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
        // Asks the package manager which activities take this share, which shows the manifest
        // offers GroupListActivity for a multi-image share.
        val targets = run.app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue(GroupListActivity::class.java.name in targets)

        val groups = run.start(share.setClassName(run.app, GroupListActivity::class.java.name)) as GroupListActivity
        chooseGroup(groups, "Design")

        val editor = run.start(run.nextStarted()!!) as EditPostActivity
        assertTrue(groups.isFinishing)
        val attached = editor.findViewById<RecyclerView>(R.id.rvImages)
        // Both shared images appear in the editor's media list.
        assertTrue(run.waitFor { attached.adapter!!.itemCount == 2 })
        editor.field(R.id.etText).setText("From the gallery")

        val post = editor.publishAndWait()
        assertEquals(302L, post.groupId)
        // The upload types are listed in the order of the post's file ids.
        assertEquals(listOf("Image", "Image"), post.fileIds!!.map { server.state.editor.uploads[it]!!.type })
    }
}
