/*
 * Checks the post lists hosted by PublicationsListFragment in three activities, each against a
 * StandInServer seeded per test. The tag screen is reached through a view Uri and the group and
 * moderation screens through their intents. open and postsTab then set list to the fragment's
 * RecyclerView, which adapter, postIds and row read afterwards. Actions go through row menus and
 * buttons, and the tests check both the rows and the server's post records.
 */
package ru.brivavia.publications

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.publications.Post
import ru.brivavia.group.GroupActivity
import ru.brivavia.group.modify.ModerateGroupActivity
import ru.brivavia.publications.by_label.PublicationsListByLabelActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.group_and_user.PublicationsListFragment
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.PostRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/**
 * The post lists of PublicationsListFragment: a tag's posts (brivavia://tags/<label>), a
 * group's posts on its page (pin, unpin, repost) and a group's moderation list (accept, reject).
 */
@RunWith(RobolectricTestRunner::class)
class PublicationsListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)
    private val feed = server.state.publications
    private lateinit var list: RecyclerView

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    private val adapter get() = list.adapter as DelegationAdapter
    private fun postIds() = adapter.items.filterIsInstance<Post>().map { it.id }

    private fun row(postId: Long): PublicationDelegate.Holder {
        val position = adapter.items.indexOfFirst { it is Post && it.id == postId }
        list.scrollToPosition(position)
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder
    }

    /** The tag screen of [label]. */
    private fun open(label: String): PublicationsListByLabelActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("brivavia://tags/$label"))
        // The Uri must resolve to this activity through the package manager, which matches the
        // manifest's intent filters; the class is then set explicitly for the start.
        assertEquals(PublicationsListByLabelActivity::class.java.name, intent.resolveActivity(run.app.packageManager).className)
        val activity = run.start(intent.setClassName(run.app, PublicationsListByLabelActivity::class.java.name)) as PublicationsListByLabelActivity
        // The posts live in the fragment inside fragmentContainer, so list is taken from its view.
        list = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView().findViewById(R.id.rvPublications)
        return activity
    }

    @Test
    fun aTagsPostsLoadByPages() {
        // Twelve posts 901 to 912 by user 3, tagged bulk, on days 1 to 12 of one month, so 912 is
        // the newest.
        synchronized(server.state) {
            (1..12).forEach { i ->
                feed.posts.add(PostRecord(900L + i, 3, "Text", null, "Bulk $i", "2026-11-%02dT09:00:00+03:00".format(i), null,
                    listOf("bulk"), null, null, null, null, false, null, mutableListOf(), mutableListOf()))
            }
        }
        run.signIn("token-anna", 1L)
        open("bulk")
        assertTrue(run.waitFor { postIds().size == 10 })
        assertEquals(912L, postIds().first())
        // The first page holds 10, so scrolling to its end loads the last 2 as a second page.
        list.scrollToPosition(adapter.itemCount - 1)
        assertTrue(run.waitFor { postIds().size == 12 })
        // A further scroll past the end must load nothing more; after the pause the list still
        // holds all 12 once each, in order.
        list.scrollToPosition(adapter.itemCount - 1)
        run.waitFor(500) { false }
        assertEquals((912L downTo 901L).toList(), postIds())
    }

    /** The post list of [activity]'s pager (its first page), once it shows. */
    private fun postsTab(activity: FragmentActivity) {
        // GroupActivity and ModerateGroupActivity use different pager ids; findViewById gives null
        // for the absent one, so the elvis falls to the other.
        val pager = activity.findViewById<ViewPager>(R.id.vpGroup) ?: activity.findViewById(R.id.vpModerateGroup)
        assertTrue(run.waitFor { pager.adapter != null })
        pager.currentItem = 0
        // Page 0 holds the post list; its fragment may have no view yet once the pager has an
        // adapter, hence the second wait.
        assertTrue(run.waitFor { activity.supportFragmentManager.fragments.any { it is PublicationsListFragment && it.view != null } })
        list = activity.supportFragmentManager.fragments.filterIsInstance<PublicationsListFragment>().first().requireView().findViewById(R.id.rvPublications)
    }

    @Test
    fun myGroupPostIsPinnedUnpinnedAndOffersARepostOnTheGroupPage() {
        run.signIn("token-boris", 2L)
        // User 2 opens group 302, whose only post is 511.
        postsTab(run.start(GroupActivity.createIntent(run.app, 302)) as FragmentActivity)
        assertTrue(run.waitFor { postIds() == listOf(511L) })
        fun pinItem(title: String) {
            row(511).title.ivMenu.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            // The pin item's title names the action it will take, so it reads Pin first and Unpin
            // once pinned.
            assertEquals(title, menu.findItem(R.id.publicationMenuPin).title.toString())
            menu.performIdentifierAction(R.id.publicationMenuPin, 0)
        }
        pinItem("Pin")
        // Pinning shows both in the server record and in the single Post of the adapter.
        assertTrue(run.waitFor { feed.post(511)!!.isPinned && adapter.items.filterIsInstance<Post>().singleOrNull()?.isPinned == true })
        pinItem("Unpin")
        assertTrue(run.waitFor { !feed.post(511)!!.isPinned && adapter.items.filterIsInstance<Post>().singleOrNull()?.isPinned == false })

        row(511).title.ivMenu.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.publicationMenuRepost, 0)
        // Repost starts GroupListActivity; its intent is checked but not run.
        assertEquals(GroupListActivity::class.java.name, run.nextStarted()!!.component?.className)
    }

    @Test
    fun theGroupPagesMenuOpensItsModerationWhereAnAdminAcceptsOneWaitingPostAndRejectsAnother() {
        run.signIn("token-anna", 1L)
        // The group page's menu offers the moderation of its waiting posts.
        val group = run.start(GroupActivity.createIntent(run.app, 301))
        // A fresh RoboMenu is built and passed through create and prepare on each poll, so the
        // item's visibility reflects the group's state at that moment.
        fun menu() = RoboMenu(group).also { group.onCreateOptionsMenu(it); group.onPrepareOptionsMenu(it) }
        assertTrue(run.waitFor { menu().findItem(R.id.actionModerate).isVisible })
        // clickMenuItem returns true when the activity handled the item; the moderation screen is
        // started for a result.
        assertTrue(shadowOf(group).clickMenuItem(R.id.actionModerate))
        val moderation = shadowOf(group).nextStartedActivityForResult.intent
        assertEquals(ModerateGroupActivity::class.java.name, moderation.component!!.className)
        postsTab(run.start(moderation) as FragmentActivity)
        assertTrue(run.waitFor { postIds() == listOf(513L, 514L) })
        row(513).content.btnAcceptPublication.performClick()
        assertTrue(run.waitFor { postIds() == listOf(514L) })
        // An accepted post stays on the server with checkId cleared, and it leaves the waiting
        // list.
        assertNull(feed.post(513)!!.checkId)
        row(514).content.btnDeclinePublication.performClick()
        assertTrue(run.waitFor { postIds().isEmpty() })
        // A declined post is deleted from the server.
        assertNull(feed.post(514))
    }
}
