/*
 * Drives the events screens of an AppRun against StandInServer after replacing the feed's events
 * through events(). The path runs from the menu tab's events row to EventsListActivity, then to
 * the my events and past lists, and from an event row to SingleEventActivity and its potential
 * participants. Each test seeds events before signing in as user 1. It then clicks views, starts
 * each Intent that AppRun reports, and polls with run.waitFor until the screen shows the loaded
 * data. The second test also reads the server's attendance to check that the answer reached it.
 */
package ru.brivavia.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import ru.brivavia.event.list.EventsAdapter
import ru.brivavia.event.list.EventsListActivity
import ru.brivavia.event.my.EventsMyActivity
import ru.brivavia.event.participants.ParticipantsActivity
import ru.brivavia.event.single.SingleEventActivity
import ru.brivavia.event.type.EventsTypeActivity
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.EventRecord
import ru.brivavia.stub.server.PostRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/**
 * The events overview from the menu's events row, my events by future
 * and past, the events of one list; one event, my answer saved on the server, its participants.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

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

    /** Only these events, so that their lists do not depend on the day the test runs. */
    private fun events(vararg events: Pair<Pair<Long, Long>, Pair<String, Map<String, String>>>) = synchronized(server.state) {
        val feed = server.state.publications
        // Removes only posts that carry an event, so other feed posts stay; runs under the lock of
        // server.state.
        feed.posts.removeAll { it.event != null }
        events.forEach { (ids, data) ->
            feed.posts.add(PostRecord(ids.first, ids.second, "Event", "Event ${ids.first}", "", "2026-12-01T09:00:00+03:00", null,
                null, null, null, null, EventRecord("Room ${ids.first}", data.first, data.first, data.second.toMutableMap()),
                false, null, mutableListOf(), mutableListOf()))
        }
    }

    /**
     * Reads titles from EventsAdapter's data rather than from views, so the rows need not be laid
     * out.
     */
    private fun titles(list: RecyclerView) = (list.adapter as EventsAdapter).events.map { it.title }

    @Test
    fun theMenusEventsRowOpensTheOverviewAndItsLists() {
        // Seeds 901 and 904 in the future and 902 and 903 in the past; only 901 has an answer
        // (Attending by user 1), and 901 and 902 carry 1L as their second id.
        events(901L to 1L to ("2099-01-15T10:00:00+03:00" to mapOf("1" to "Attending")),
            902L to 1L to ("2020-06-01T10:00:00+03:00" to emptyMap()),
            903L to 2L to ("2020-03-01T10:00:00+03:00" to emptyMap()),
            904L to 2L to ("2099-02-01T10:00:00+03:00" to emptyMap()))
        run.signIn("token-anna", 1L)
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.MENU.ordinal)!!.select()
        // The menu tab's rows appear after the tab is selected, so the click waits for the row to
        // be shown.
        assertTrue(run.waitFor { main.findViewById<View>(R.id.vgEvents)?.isShown == true })
        main.findViewById<View>(R.id.vgEvents).performClick()
        val overview = run.start(run.nextStarted()!!) as EventsListActivity

        fun text(id: Int) = overview.findViewById<TextView>(id).text.toString()
        // Worked counts: yours is 2 for 901 and 902, which the my events tabs list below; passed
        // is 2 for the past 902 and 903; the near list holds only 901.
        assertTrue(run.waitFor { text(R.id.textViewYoursCount) == "2" })
        assertEquals("1", text(R.id.textViewInvitesCount))
        assertEquals("2", text(R.id.textViewPassedCount))
        assertEquals(listOf("Event 901"), titles(overview.findViewById(R.id.recyclerView)))

        overview.findViewById<View>(R.id.relativeLayoutYours).performClick()
        val mine = run.start(run.nextStarted()!!) as EventsMyActivity
        val pager = mine.findViewById<ViewPager>(R.id.vpEvents)
        // Both pages of the pager must exist before their lists are read by index.
        assertTrue(run.waitFor { pager.childCount == 2 })
        assertEquals("Future", mine.findViewById<TabLayout>(R.id.tlEvents).getTabAt(0)!!.text)
        assertEquals(listOf(listOf("Event 901"), listOf("Event 902")),
            (0..1).map { titles(pager.getChildAt(it).findViewById(R.id.recyclerView)) })

        // The overview is still live, so its passed row can be clicked after the my events screen
        // was started.
        overview.findViewById<View>(R.id.relativeLayoutPassed).performClick()
        val past = run.start(run.nextStarted()!!) as EventsTypeActivity
        val list = past.findViewById<RecyclerView>(R.id.rvEvents)
        // The past list orders 902 before 903, so position 1 is 903.
        assertTrue(run.waitFor { titles(list) == listOf("Event 902", "Event 903") })
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(1) != null })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = run.nextStarted()!!
        assertEquals(SingleEventActivity::class.java.name, opened.component!!.className)
        // The event is handed over as a string extra, and only its title is checked.
        assertTrue(opened.getStringExtra("EXTRA_EVENT")!!.contains("Event 903"))
    }

    @Test
    fun myAnswerIsSavedAndTheParticipantsShowByAnswer() {
        // Event 905: user 2 is Attending, users 1 and 3 are MaybeAttending.
        events(905L to 2L to ("2099-01-15T10:00:00+03:00" to mapOf("1" to "MaybeAttending", "2" to "Attending", "3" to "MaybeAttending")))
        run.signIn("token-anna", 1L)
        val overview = run.start(EventsListActivity.createIntent(run.app))
        val near = overview.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(run.waitFor { near.findViewHolderForAdapterPosition(0) != null })
        near.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val event = run.start(run.nextStarted()!!) as SingleEventActivity

        fun text(id: Int) = event.findViewById<TextView>(id).text.toString()
        assertTrue(run.waitFor { text(R.id.textViewTitle) == "Event 905" })
        assertEquals("Room 905", text(R.id.textViewPlace))
        // Worked counts: 1 attending (user 2) and 2 potential (users 1 and 3).
        assertEquals("1" to "2", text(R.id.textViewParticipantsCount) to text(R.id.textViewPotentialParticipantsCount))
        // The current user's MaybeAttending answer selects the not sure button.
        assertTrue(event.findViewById<View>(R.id.notSureBtn).isSelected)

        event.findViewById<View>(R.id.sureBtn).performClick()
        assertTrue(run.waitFor { event.findViewById<View>(R.id.sureBtn).isSelected })
        // The server stores the new answer under user 1's key.
        assertEquals("Attending", server.state.publications.post(905)!!.event!!.attendance["1"])

        event.findViewById<View>(R.id.relativeLayoutPotential).performClick()
        val participants = run.start(run.nextStarted()!!) as ParticipantsActivity
        val rows = participants.findViewById<RecyclerView>(R.id.rvParticipants)
        // Two rows are expected on the potential participants screen, whose title comes from
        // events_potential_participants.
        assertTrue(run.waitFor { rows.adapter!!.itemCount == 2 })
        assertEquals(listOf("Anna Petrova", "Vera Smirnova"), (rows.adapter as DelegationAdapter).items.map { (it as UserViewModel).name })
        assertEquals(run.app.getString(R.string.events_potential_participants), participants.title)
    }
}
