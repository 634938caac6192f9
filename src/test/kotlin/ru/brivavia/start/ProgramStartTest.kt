/*
 * Checks the app's start under Robolectric. Each test starts the launcher intent, or
 * SplashActivity's notification intent, against a started StandInServer, then reads which activity
 * the app starts next. Without a session that is PhoneLoginActivity, with one it is MainActivity,
 * and when the server state's servesThisApi is false it is UpdateAppActivity. The server here is
 * built with its default arguments, and one test waits for server.hub to report user 1 online.
 */
package ru.brivavia.start

import android.widget.TextView
import androidx.hilt.work.HiltWorkerFactory
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.splash.SplashActivity
import ru.brivavia.splash.UpdateAppActivity
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The program's start: MainApp with its Hilt graph, the splash route, the main screen. */
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    /**
     * The cast throws ClassCastException if the application context is not a MainApp. The cast is
     * needed to reach workManagerConfiguration.
     */
    private val app = run.app as MainApp

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Finds the tab by its ordinal, so the Tab enum order must match the TabLayout's tab order.
     * Returns null when the tab, its custom view or tvCount is missing, or when the counter is not
     * shown.
     */
    private fun MainActivity.count(tab: MainActivity.Tab): String? =
        findViewById<TabLayout>(R.id.mainTabs).getTabAt(tab.ordinal)?.customView
            ?.findViewById<TextView>(R.id.tvCount)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun aFreshInstallStartsAndReachesTheLoginRoute() {
        // This is checked before any activity starts: WorkManager's configuration must use
        // HiltWorkerFactory.
        assertTrue(app.workManagerConfiguration.workerFactory is HiltWorkerFactory)
        run.start(run.launcherIntent())

        assertEquals(PhoneLoginActivity::class.java.name, run.nextStarted()?.component?.className)
    }

    @Test
    fun aLoggedInUserReachesTheMainScreenWithTheServersCounts() {
        run.signIn("token-anna", 1L)
        run.start(run.launcherIntent())
        val next = run.nextStarted()!!
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = run.start(next) as MainActivity
        // Both counters must show at the same poll: "2" notifications and "1" chat, compared as
        // strings.
        assertTrue(run.waitFor { main.count(MainActivity.Tab.NOTIFICATIONS) == "2" && main.count(MainActivity.Tab.CHATS) == "1" })
        assertTrue("chat hub connection", run.waitFor { server.hub.isOnline(1L) })
    }

    @Test
    fun aPushOpensTheAppOnItsTabAndIsRead() {
        run.signIn("token-anna", 1L)
        // The map is passed as the notification's data. After the launch, MainActivity must have
        // CHATS selected and the server must count 1 unread notification for user 1.
        run.start(SplashActivity.createNotificationIntent(app, mapOf("PushType" to "NewMessage", "notification_id" to "102")))
        val main = run.start(run.nextStarted()!!) as MainActivity

        assertEquals(MainActivity.Tab.CHATS, main.selectedTab)
        assertEquals(1, server.state.unreadNotificationCount(1L))
    }

    @Test
    fun aBackendThatIsNotLegacyAsksForAnUpdate() {
        // Set before launch, so the start route already sees the server state's servesThisApi as
        // false.
        server.state.servesThisApi = false
        run.start(run.launcherIntent())

        assertEquals(UpdateAppActivity::class.java.name, run.nextStarted()?.component?.className)
    }
}
