/*
 * Opens the About screen without signing in and waits for the build line to be filled. It then
 * checks that the line contains the versionName that PackageManager reports for the app. Next it
 * taps the logo four times and asserts that nothing was started. The fifth tap must start the
 * Debug screen.
 */
package ru.brivavia.menu

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.about.AboutActivity
import ru.brivavia.app.R
import ru.brivavia.debug.DebugActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer

/** About shows the version and the build date; the fifth tap on the logo opens Debug. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun versionAndBuildDateThenTheFifthLogoTapOpensDebug() {
        val about = run.start(AboutActivity.createIntent(run.app))
        val info = about.findViewById<TextView>(R.id.tvBuildInfo)
        assertTrue(run.waitFor { info.text.contains("2021") })
        val version = run.app.packageManager.getPackageInfo(run.app.packageName, 0).versionName
        assertTrue(info.text.toString(), info.text.contains(version))

        val logo = about.findViewById<android.view.View>(R.id.imageView2)
        // After four taps no activity may have started; the null from nextStartedActivity also
        // shows the queue is empty, so the intent read after the fifth tap comes from that tap.
        repeat(4) { logo.performClick() }
        assertNull(shadowOf(run.app).nextStartedActivity)
        logo.performClick()
        assertEquals(DebugActivity::class.java.name, run.nextStarted()!!.component!!.className)
    }
}
