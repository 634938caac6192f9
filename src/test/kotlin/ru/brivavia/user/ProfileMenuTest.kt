/*
 * Checks the options menu of UserProfileActivity and the badge info reached from the profile's
 * info page. On user 1's own profile, reached from the main screen's action_my_profile,
 * action_edit starts UserSettingsActivity and action_qr shows a dialog. On user 2's profile the
 * menu has action_qr but no action_edit. The first award row there opens RewardInfoActivity, whose
 * title must match the server's badge for the first thanks to user 2.
 */
package ru.brivavia.user

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.main.MainActivity
import ru.brivavia.main.profile.reward.RewardInfoActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.profile.UserProfileActivity
import ru.brivavia.user.settings.UserSettingsActivity

/** My profile from the main screen's action bar; the profile's menu (my settings on my own profile, the QR code) and a badge's info from the info page. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {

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
    fun theMainScreenOpensMyProfileWhoseMenuOpensMySettingsAndShowsTheQRCode() {
        // tapMenuItem throws through check if action_my_profile is missing or hidden. The started
        // intent must carry 1 in extra.EXTRA_USER_ID.
        run.tapMenuItem(run.start(MainActivity.createIntent(run.app)), R.id.action_my_profile)
        val mine = run.nextStarted()!!
        assertEquals(1L, mine.getLongExtra("extra.EXTRA_USER_ID", -1))
        val profile = run.start(mine) as UserProfileActivity
        // clickMenuItem returns whether the item was handled. The profile stays open, so the
        // second item is clicked on the same activity.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_edit))
        assertEquals(UserSettingsActivity::class.java.name, run.nextStarted()!!.component?.className)

        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_qr))
        // The QR code is checked only as the latest recorded dialog being shown.
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    @Test
    fun anotherUsersProfileHasOnlyTheQRItemAndABadgeOfItsInfoPageOpensTheBadgesInfo() {
        val profile = run.start(UserProfileActivity.createIntent(run.app, 2L))
        // onCreateOptionsMenu is called directly on a RoboMenu to see which items the profile
        // adds, without clicking any of them.
        val menu = RoboMenu(profile).also { profile.onCreateOptionsMenu(it) }
        assertNull(menu.findItem(R.id.action_edit))
        assertNotNull(menu.findItem(R.id.action_qr))

        val info = profile.findViewById<ViewPager>(R.id.vpProfile)
        // childCount 1 means the single award row is laid out, not just held by the adapter, so
        // getChildAt(0) below has a view.
        assertTrue(run.waitFor { info.findViewById<RecyclerView>(R.id.rvAwards)?.childCount == 1 })
        // The row drops clicks within its delay of the clock's start (elapsedRealtime 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        info.findViewById<RecyclerView>(R.id.rvAwards).getChildAt(0).performClick()
        val next = run.nextStarted()!!
        assertEquals(RewardInfoActivity::class.java.name, next.component?.className)

        val reward = run.start(next)
        // Both reads hold the server state's lock. The first thanks to user 2 gives the badge id,
        // and the badge with that id gives the expected title. first throws if either is missing.
        val badge = synchronized(server.state) { server.state.people.thanks.first { it.toUserId == 2L }.badgeId }
        val title = synchronized(server.state) { server.state.people.badges.first { it.id == badge }.title }
        // Polled because the reward screen sets its title only after it loads.
        assertTrue(run.waitFor { reward.findViewById<TextView>(R.id.ivTitle).text.toString() == title })
    }
}
