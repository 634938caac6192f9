/*
 * Drives the notifications tab of MainActivity in Robolectric against a StandInServer whose state
 * each test edits directly. Each test seeds notifications under the state's lock, signs in, starts
 * the screen and selects the tab. It then polls with run.waitFor until the list, the tab's badge
 * or the server's records match. JUnit builds a fresh instance per test, so each test gets its own
 * started server, which stop shuts down.
 */
package ru.brivavia.notifications

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.NotificationRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The notifications tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    private lateinit var main: MainActivity
    /**
     * These are getters, not stored values, so every poll re-reads the current view and adapter;
     * findViewById gives null until the tab's list exists, which openTab checks first.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.rvNotifications)
    /**
     * Every adapter item is cast, so the list must hold only Notification items.
     */
    private val shown get() = (list.adapter as DelegationAdapter).items.map { it as Notification }

    /**
     * Null means the badge is hidden rather than a zero count, because takeIf drops a view that
     * isn't shown.
     */
    private fun count(): String? = main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.NOTIFICATIONS.ordinal)
        ?.customView?.findViewById<TextView>(R.id.tvCount)?.takeIf { it.isShown }?.text?.toString()

    /**
     * The record is added while holding server.state's lock, as every write to the state in this
     * class does.
     */
    private fun notify(id: Long, date: String, isRead: Boolean = false) = synchronized(server.state) {
        server.state.notifications.add(NotificationRecord(id, 1, "MentionedInPost", date, isRead, 2, 501, null, "Post $id"))
    }

    private fun startMain() {
        run.signIn("token-anna", 1L)
        main = run.start(MainActivity.createIntent(run.app)) as MainActivity
    }

    /** The notifications tab, once it has marked all read and shows the list again. */
    private fun openTab() {
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.NOTIFICATIONS.ordinal)!!.select()
        assertTrue(run.waitFor { list != null && shown.isNotEmpty() && shown.all { it.isRead } })
    }

    private fun pullToRefresh() {
        // The refresh is started by calling SwipeRefreshLayout's private registered listener
        // through reflection, since a test cannot swipe.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(main.findViewById(R.id.srlRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theListLoadsByPagesAndRefreshes() {
        (1..25).forEach { notify(1000L + it, "2026-12-%02dT09:00:00+03:00".format(it % 10 + 1), isRead = true) }
        // The day of month is it % 10 + 1, so the 25 added share ten days, two or three per day,
        // and page boundaries can fall among equal times.
        startMain()
        openTab()
        assertEquals(20, shown.size)
        assertEquals(listOf(103L, 102L, 101L), shown.take(3).map { it.id })

        list.scrollToPosition(19)
        // 28 is the 25 added plus 101 to 103 shown first; the distinct check shows the second page
        // repeats none of the first.
        assertTrue(run.waitFor { shown.size == 28 })
        assertEquals(28, shown.map { it.id }.distinct().size)

        notify(1100, "2026-12-17T08:00:00+03:00")
        pullToRefresh()
        // A refresh replaces the loaded pages: the list drops back to one page of 20, led by the
        // new, later notification 1100.
        assertTrue(run.waitFor { shown.size == 20 && shown.first().id == 1100L })
    }

    @Test
    fun openingOneMarksItReadAndOpensItsPost() {
        startMain()
        openTab()
        notify(1100, "2026-12-17T08:00:00+03:00")
        pullToRefresh()
        // 1100 is added unread after openTab marked the rest read, so only it is unread; the
        // holder check makes sure row 0 is bound before its click.
        assertTrue(run.waitFor { shown.first().id == 1100L && !shown.first().isRead && list.findViewHolderForAdapterPosition(0) != null })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val post = run.nextStarted()!!
        assertEquals(PublicationActivity::class.java.name, post.component?.className)
        // 501 is the post id given in notify's record.
        assertEquals(501L, post.getLongExtra("post_ID", 0))
        assertTrue(run.waitFor { server.state.notifications.first { it.id == 1100L }.isRead })
    }

    @Test
    fun allAreMarkedReadAndTheTabsCountDrops() {
        startMain()
        // Two unread come from the server's seeded state before the tab is opened.
        assertTrue(run.waitFor { count() == "2" })

        openTab()
        assertTrue(run.waitFor { count() == null })
        val newest = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() }
        assertTrue(run.waitFor { newest() == "Boris Ivanov started following you" })
        assertEquals(0, server.state.unreadNotificationCount(1L))
    }
}
