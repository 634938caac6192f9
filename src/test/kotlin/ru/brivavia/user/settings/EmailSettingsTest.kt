/*
 * Robolectric test of EmailSettingsActivity. Before the screen opens from UserSettingsActivity's
 * menu, user 1 gets an extra e-mail group 7, "Designers", switched on. The list must then hold 9
 * rows, the group being row 8. Clicking row 0 must turn off subscribe_mention_me_in_message on the
 * server and switch its bell drawable. Clicking row 8 must turn off group 7. After reloadAction
 * the count must still be 9, so a reload must not append rows again.
 */
package ru.brivavia.user.settings

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.settingsOf
import ru.brivavia.user.settings.notifications.email.EmailSettingsActivity

/** E-mail notifications, from my settings' menu: the kinds and my groups load, a switch is saved, a reload shows each row once. */
@RunWith(RobolectricTestRunner::class)
class EmailSettingsTest {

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

    @Test
    fun emailSwitchesAreSavedAndAReloadShowsEachRowOnce() {
        run.signIn("token-anna", 1L)
        val settings = server.state.settingsOf(1L)
        // The group is written before the screen loads, and the write holds server.state's
        // monitor.
        synchronized(server.state) { settings.emailGroups[7L] = "Designers" to true }
        run.tapMenuItem(run.start(UserSettingsActivity.createIntent(run.app)), R.id.action_email_settings)
        val screen = run.start(run.nextStarted()!!) as EmailSettingsActivity
        val list = screen.findViewById<RecyclerView>(R.id.rvChats)
        assertTrue(run.waitFor { list.adapter!!.itemCount == 9 })

        assertEquals(R.drawable.notifications_active, bell(list, 0))
        click(list, 0)
        // Row 0 is the mention-me switch, and the click must reach the server as false.
        assertTrue(run.waitFor { settings.emailSwitches["subscribe_mention_me_in_message"] == false })
        assertEquals(R.drawable.notifications_off, bell(list, 0))
        click(list, 8)
        // Row 8, the last row, is group 7, and its pair's second value is the switch.
        assertTrue(run.waitFor { settings.emailGroups[7L]?.second == false })

        screen.reloadAction()
        // The condition never holds, so this only waits out its limit of 1 000 before the count is
        // taken.
        run.waitFor(1_000) { false }
        assertEquals(9, list.adapter!!.itemCount)
    }

    /** The bell drawable that row [position] shows. */
    private fun bell(list: RecyclerView, position: Int): Int =
        shadowOf(row(list, position).findViewById<ImageView>(R.id.ivDismissed).drawable).createdFromResId

    private fun click(list: RecyclerView, position: Int) = row(list, position).performClick()

    private fun row(list: RecyclerView, position: Int): View {
        // 2000 exactly leaves room for all 9 rows. A row left out of the layout would have no
        // holder, and !! would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
