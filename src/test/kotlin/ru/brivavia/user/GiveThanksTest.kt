/*
 * Checks sending thanks from another user's profile. The test opens user 2's profile and waits for
 * one award and for the awards action to get a click listener. The action starts
 * GiveThanksActivity for a result; there the test picks a badge, types a text and posts. The
 * server state must then hold that thanks, and once the result is handed back to the profile, two
 * awards must be listed. Each test has its own server with user 1 signed in.
 */
package ru.brivavia.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import ru.brivavia.profile.user.badge.GiveThanksActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.profile.UserProfileActivity

/** Thanks from another user's profile: a badge of the server's rewards is sent and the profile shows it. */
@RunWith(RobolectricTestRunner::class)
class GiveThanksTest {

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
    fun aBadgeChosenOnTheProfileIsSentAndShown() {
        val profile = run.start(UserProfileActivity.createIntent(run.app, 2L))
        val info = profile.findViewById<ViewPager>(R.id.vpProfile)
        // A lambda, so each poll looks the awards list up again and reads its current count. It
        // gives null while the list or its adapter is missing.
        val awards = { info.findViewById<RecyclerView>(R.id.rvAwards).adapter?.itemCount }
        assertTrue("Boris has the Helping hand", run.waitFor { awards() == 1 })
        val action = info.findViewById<TextView>(R.id.tvAwardsAction)
        assertEquals(View.VISIBLE, action.visibility)
        // The action is visible before it works. The test waits until a click listener is set,
        // which the message ties to the user's info having arrived.
        assertTrue("the user's info has come", run.waitFor { action.hasOnClickListeners() })

        action.performClick()
        // Reads the launch recorded on the profile's shadow, so the same intent can be passed to
        // receiveResult later.
        val request = shadowOf(profile).nextStartedActivityForResult
        assertEquals(GiveThanksActivity::class.java.name, request.intent.component?.className)
        val thanks = run.start(request.intent)
        val rows = thanks.findViewById<RecyclerView>(R.id.rvAwards)
        // Returns the bound row whose tvBadgeTitle equals title, or null. Only positions that have
        // a view holder are searched, so a row that is not laid out is not found.
        fun row(title: String) = (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.tvBadgeTitle).text == title }
        assertTrue(run.waitFor { row("Team player") != null })
        row("Team player")!!.performClick()
        // The description is checked right after the click, without waiting.
        assertEquals("Works well with others", thanks.findViewById<TextView>(R.id.tvBadgeDescription).text.toString())
        thanks.findViewById<EditText>(R.id.etText).setText("Thanks for the review")
        thanks.findViewById<View>(R.id.btnPost).performClick()

        // Posting must finish the activity. Only then is the server state checked, under its lock,
        // for a thanks from 1 to 2 with badge 2 and exactly this text.
        assertTrue(run.waitFor { thanks.isFinishing })
        assertTrue(synchronized(server.state) {
            server.state.people.thanks.any { it.fromUserId == 1L && it.toUserId == 2L && it.badgeId == 2L && it.text == "Thanks for the review" }
        })
        // Delivers the thanks activity's result code and data to the profile, which must then list
        // 2 awards.
        shadowOf(profile).receiveResult(request.intent, shadowOf(thanks).resultCode, shadowOf(thanks).resultIntent)
        assertTrue("Boris has the Team player too", run.waitFor { awards() == 2 })
    }
}
