/*
 * Checks the birthdays screen reached from MainActivity's MENU tab. The test writes two birth
 * dates into the server state, one of them matching today's day and month. It then opens the
 * screen from tvBirthday and expects exactly one row, for user 3. Tapping that row must start
 * UserProfileActivity. Each test has its own server with user 1 signed in, and both are torn down
 * after it.
 */
package ru.brivavia.user

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.main.MainActivity
import ru.brivavia.main.more.BirthdaysActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.BirthDate
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.profile.UserProfileActivity

/** Today's birthdays, from the menu tab: the users born on this day, a row opens the profile. */
@RunWith(RobolectricTestRunner::class)
class BirthdaysTest {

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

    @Test
    fun theUsersBornTodayAreListedAndOpenTheirProfile() {
        // Today is read once from the device clock. User 3 gets today's day and month, and user 2
        // the date two days later, so only user 3 should match.
        val today = LocalDate.now()
        // The writes hold server.state's lock, so they cannot interleave with other code that
        // locks the same object.
        synchronized(server.state) {
            server.state.people.birthdays[3L] = BirthDate(today.dayOfMonth, today.monthValue, 1990)
            // Both day and month come from plusDays(2), so a date near a month's end rolls over
            // correctly: for example, 30 April gives 2 May.
            server.state.people.birthdays[2L] = BirthDate(today.plusDays(2).dayOfMonth, today.plusDays(2).monthValue, 1991)
        }
        val main = run.start(MainActivity.createIntent(run.app))
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.MENU.ordinal)!!.select()
        // Polls until tvBirthday is shown after the MENU tab is selected. It is clicked only after
        // that.
        assertTrue(run.waitFor { main.findViewById<android.view.View>(R.id.tvBirthday)?.isShown == true })
        main.findViewById<android.view.View>(R.id.tvBirthday).performClick()
        val screen = run.start(run.nextStarted()!!) as BirthdaysActivity
        val list = screen.findViewById<RecyclerView>(R.id.rvBirthdays)
        // Both the adapter count and the laid-out child count must be 1 before the test reads row
        // 0, so that getChildAt(0) returns a bound row.
        assertTrue(run.waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 })
        val row = list.getChildAt(0)
        // The row's userName must show user 3's name from the server's data.
        assertEquals("Vera Smirnova", row.findViewById<TextView>(R.id.userName).text.toString())
        row.findViewById<android.view.View>(R.id.itemBirthday).performClick()
        val next = run.nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, next.component?.className)
    }
}
