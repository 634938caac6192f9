/*
 * Signs user 1 in, opens UserSettingsActivity and taps logout, then checks the whole chain. The
 * phone login opens, the settings screen finishes, the server no longer knows the token, and the
 * local session and user id are cleared. A fresh launch from the launcher must again land on the
 * phone login.
 */
package ru.brivavia.auth

import android.provider.Settings
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.settings.UserSettingsActivity

/** Logout from my settings ends the server session, clears local data, opens the login. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    // No chat hub: these screens do not open it (and its fixed port may be taken).
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)
    private val app = run.app as MainApp

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun logoutFromMySettingsEndsTheServerSessionClearsLocalDataAndOpensLogin() {
        run.signIn("token-anna", 1L)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val settings = run.start(UserSettingsActivity.createIntent(app))

        settings.findViewById<View>(R.id.rlLogout).performClick()

        assertEquals(PhoneLoginActivity::class.java.name, run.nextStarted()?.component?.className)
        assertTrue(settings.isFinishing)
        assertEquals(null, server.state.userByToken("token-anna"))
        assertFalse(app.networkSettings.isLoggedIn)
        // Zero is the user id read back once no user is stored.
        assertEquals(0L, app.networkSettings.myUserId())
        // Launching again checks that the cleared state holds: the splash routes to the phone
        // login rather than the main screen.
        run.start(run.launcherIntent())
        assertEquals(PhoneLoginActivity::class.java.name, run.nextStarted()?.component?.className)
    }
}
