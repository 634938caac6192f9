/*
 * Checks UserProfileActivity against a StandInServer with user 1 signed in. Profiles are opened
 * either from MainActivity's feed, by tapping part of a post's title through openFromFeed, or
 * directly by a view link built from the server's baseUrl. The tests cover the header and
 * subscribers, unfollowing (confirmed in server state), the info page's phone row starting a dial,
 * and the avatar opening FullScreenActivity. They also cover the followers list and the post menu
 * on another user's profile. Texts are gathered across the whole window with texts, because a
 * header and a list row may share an id.
 */
package ru.brivavia.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.publications.Post
import ru.brivavia.fullscreenimage.FullScreenActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.group_and_user.PublicationsListFragment
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.list.UserListActivity
import ru.brivavia.user.profile.UserProfileActivity

/** A user's profile (header, follow, info page), opened from the author of a post in the feed, the followers it opens, the avatar full screen. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server).apply { signIn("token-anna", 1L) }

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Reads the first view with id under view. It throws if no view has that id.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The texts of all the text views [id] under [root] (a header and a list row may share an id). */
    private fun texts(root: View, id: Int): List<String> =
        if (root is TextView && root.id == id) listOf(root.text.toString())
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it), id) } }.orEmpty()

    /** The author's profile (Boris's by default), opened from the main screen's feed by a tap on [part] of the title of post [postId]. */
    private fun openFromFeed(postId: Long = 503L, part: (PublicationDelegate.Holder) -> View): Activity {
        // The feed's items list is captured once and then polled, so the wait relies on that same
        // list gaining the post.
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        val feed = main.findViewById<RecyclerView>(R.id.rvPublications)
        val items = (feed.adapter as DelegationAdapter).items
        assertTrue(run.waitFor { items.any { it is Post && it.id == postId } })
        // Scrolls to the post, then waits for its view holder, because RecyclerView has holders
        // only for laid-out rows.
        val position = items.indexOfFirst { it is Post && it.id == postId }
        feed.scrollToPosition(position)
        assertTrue(run.waitFor { feed.findViewHolderForAdapterPosition(position) != null })
        // part chooses the view inside the post's title to click, such as the author's name or
        // avatar.
        part(feed.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder).performClick()
        val intent = run.nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, intent.component?.className)
        // The profile is started only after checking that the intent targets UserProfileActivity.
        return run.start(intent)
    }

    @Test
    fun aProfileShowsTheUserUnfollowsAndItsInfoPageDials() {
        // Uses the default post 503, which leads to user 2's profile.
        val profile = openFromFeed { it.title.tvName }
        assertTrue(run.waitFor { "Boris Ivanov" in texts(profile.window.decorView, R.id.tvName) })
        // The search is limited to rvSubscribers, so the name is matched in a subscriber row and
        // not in the header.
        assertTrue("Anna and Vera follow Boris", run.waitFor { "Anna" in texts(profile.findViewById(R.id.rvSubscribers), R.id.tvName) })
        // Read once, without waiting, after the subscriber list has loaded: the header must count
        // 2 followers.
        assertEquals("2", text(profile.window.decorView, R.id.tvSubscribersCount))
        val unfollow = profile.findViewById<Button>(R.id.btnUnFollow)
        // btnUnFollow shows because user 1 already follows user 2 in the server's data.
        assertTrue("Anna follows Boris", unfollow.visibility == View.VISIBLE)

        unfollow.performClick()
        assertTrue(run.waitFor { profile.findViewById<Button>(R.id.btnFollow).visibility == View.VISIBLE })
        // Read under the server state's lock: isFollowing(1, 2) must now be false.
        assertFalse(synchronized(server.state) { server.state.people.isFollowing(1L, 2L) })

        val info = profile.findViewById<ViewPager>(R.id.vpProfile)
        // The info page's views are found through the pager. The test waits for tvSkype and for
        // one award before reading the work phone without waiting.
        assertTrue(run.waitFor { info.findViewById<TextView>(R.id.tvSkype)?.text?.toString() == "boris.ivanov" })
        assertTrue(run.waitFor { info.findViewById<RecyclerView>(R.id.rvAwards).adapter?.itemCount == 1 })
        assertEquals("+74950000002", text(info, R.id.tvWorkPhone))
        // The phone row must start ACTION_DIAL with a tel: URI of the same number.
        info.findViewById<View>(R.id.vgWorkPhone).performClick()
        val dial = run.nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+74950000002", dial.dataString)

        // The avatar opens FullScreenActivity, whose pager must hold exactly 1 image.
        profile.findViewById<View>(R.id.ivAvatar).performClick()
        val full = run.nextStarted()!!
        assertEquals(FullScreenActivity::class.java.name, full.component?.className)
        val viewer = run.start(full)
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.vpImages).adapter?.count)
    }

    @Test
    fun aLinkToAUserOpensTheProfile() {
        // The link is the server's baseUrl followed by user id 2. The class is set explicitly so
        // that run.start can read its component.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl + "2")).setClass(run.app, UserProfileActivity::class.java)
        val profile = run.start(link)
        assertTrue(run.waitFor { "Boris Ivanov" in texts(profile.window.decorView, R.id.tvName) })
    }

    @Test
    fun theFollowersCounterOpensTheListOfFollowers() {
        // This time the avatar in the post's title opens the profile.
        val profile = openFromFeed { it.title.ivAvatar }
        assertTrue(run.waitFor { "Boris Ivanov" in texts(profile.window.decorView, R.id.tvName) })
        // rlSubscribers opens UserListActivity, which must list 2 rows and take
        // user_followers_title as its activity title.
        profile.findViewById<View>(R.id.rlSubscribers).performClick()
        val next = run.nextStarted()!!
        assertEquals(UserListActivity::class.java.name, next.component?.className)

        val list = run.start(next)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(run.waitFor { rows.adapter?.itemCount == 2 })
        assertEquals(run.app.getString(R.string.user_followers_title), list.title.toString())
    }

    @Test
    fun anotherUsersPostsOnTheirProfileAreNotMineToDelete() {
        // Signing in again as user 2 replaces the session stored by the field initializer. Post
        // 502 is opened from its author's name, leading to another user's profile.
        run.signIn("token-boris", 2L)
        val profile = openFromFeed(502L) { it.title.tvName } as FragmentActivity
        // Page 1 of the profile's pager hosts a PublicationsListFragment. The wait is for one that
        // has a view.
        profile.findViewById<ViewPager>(R.id.vpProfile).currentItem = 1
        assertTrue(run.waitFor { profile.supportFragmentManager.fragments.any { it is PublicationsListFragment && it.view != null } })
        val list = profile.supportFragmentManager.fragments.filterIsInstance<PublicationsListFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.rvPublications)
        // position is recomputed on each call, so it follows the list as it loads. It is -1 until
        // post 502 is present.
        fun position() = (list.adapter as DelegationAdapter).items.indexOfFirst { it is Post && it.id == 502L }
        assertTrue(run.waitFor { position() >= 0 })
        list.scrollToPosition(position())
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(position()) != null })
        (list.findViewHolderForAdapterPosition(position()) as PublicationDelegate.Holder).title.ivMenu.performClick()
        // The ivMenu tap opens a popup menu. The latest one recorded must have no
        // publicationMenuDelete item.
        assertNull(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.publicationMenuDelete))
    }
}
