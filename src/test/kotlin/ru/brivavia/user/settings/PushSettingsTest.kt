/*
 * Robolectric test of NotificationSettingsActivity opened from UserSettingsActivity's menu. It
 * waits until both the post-like and the enable-push switches show checked. It clicks the
 * post-like switch and expects the server to store post_like as false. It then clicks the
 * enable-push switch and expects the device's own flag, read through a new SettingsRepository on
 * the app context, to be off.
 */
package ru.brivavia.user.settings

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.data.settings.SettingsRepository
import ru.brivavia.main.settings.NotificationSettingsActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.settingsOf

/** Push settings, from my settings' menu: a kind of push switched off on the server; pushes switched off on the device (what ChatNotificationService reads). */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {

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
    fun switchesAreSavedOnTheServerAndOnTheDevice() {
        run.signIn("token-anna", 1L)
        run.tapMenuItem(run.start(UserSettingsActivity.createIntent(run.app)), R.id.action_push_settings)
        val screen = run.start(run.nextStarted()!!) as NotificationSettingsActivity
        val postLike = screen.findViewById<SwitchCompat>(R.id.scNotificationsPostLike)
        val push = screen.findViewById<SwitchCompat>(R.id.scEnablePush)
        // Both switches show checked only once the loaded settings are on screen, so the clicks
        // below turn them off.
        assertTrue(run.waitFor { postLike.isChecked && push.isChecked })

        postLike.performClick()
        assertTrue(run.waitFor { server.state.settingsOf(1L).pushSwitches["post_like"] == false })
        push.performClick()
        // This switch is stored on the device, not on the server, so it is read back through
        // SettingsRepository.
        assertTrue(run.waitFor { !SettingsRepository(run.app).allSettings.isPushEnabled })
    }
}
