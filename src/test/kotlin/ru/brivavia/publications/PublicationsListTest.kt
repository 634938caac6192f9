package ru.brivavia.publications

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.publications.Post
import ru.brivavia.publications.by_label.PublicationsListByLabelActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.group_and_user.PublicationsListFragment
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.PostRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/**
 * Job 2: the post lists of PublicationsListFragment: a tag's posts (brivavia://tags/<label>), a
 * group's posts and a group's moderation list, as their callers make them.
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

    /** The tag screen of [label], its list showing [fragment] instead where one is given (as a group screen shows it). */
    private fun open(label: String, fragment: Fragment? = null): PublicationsListByLabelActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("brivavia://tags/$label"))
        assertEquals(PublicationsListByLabelActivity::class.java.name, intent.resolveActivity(run.app.packageManager).className)
        val activity = run.start(intent.setClassName(run.app, PublicationsListByLabelActivity::class.java.name)) as PublicationsListByLabelActivity
        fragment?.let { activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, it).commitNow() }
        list = (fragment ?: activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer))!!.requireView().findViewById(R.id.rvPublications)
        return activity
    }

    @Test
    fun aTagsPostsLoadByPages() {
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
        list.scrollToPosition(adapter.itemCount - 1)
        assertTrue(run.waitFor { postIds().size == 12 })
        list.scrollToPosition(adapter.itemCount - 1)
        run.waitFor(500) { false }
        assertEquals((912L downTo 901L).toList(), postIds())
    }

    @Test
    fun aGroupsPostsLoad() {
        run.signIn("token-boris", 2L)
        open("design", PublicationsListFragment.ofGroup(21, null, false, false))
        assertTrue(run.waitFor { postIds() == listOf(511L) })
    }

    @Test
    fun aGroupsModerationListShowsItsWaitingPosts() {
        run.signIn("token-anna", 1L)
        open("design", PublicationsListFragment.ofGroup(21, null, false, true))
        assertTrue(run.waitFor { postIds() == listOf(513L) })
    }
}
