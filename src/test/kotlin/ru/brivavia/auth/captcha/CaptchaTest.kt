/*
 * Drives the phone login against a test server set to demand a captcha after one SMS. The second
 * press of the send button opens the captcha screen. The test answers it wrongly once, then
 * rightly, and checks that sending the code goes through again. The server's captcha record is
 * read under the `server.state` lock and kept, so later checks see the counters the server updates
 * on it. Each test gets a new server, started as the instance is built, and the server is shut
 * down and the process end emulated afterwards.
 */
package ru.brivavia.auth.captcha

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.auth.phone.code.AuthCodeActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Too many SMS for one phone on the phone login: the server asks for a captcha, which the Captcha screen solves. */
@RunWith(RobolectricTestRunner::class)
class CaptchaTest {

    /**
     * `install` runs once per class, before any test instance exists, so it runs ahead of every
     * server started by the field initialisers.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        // The server is shut down before the process end is emulated, so nothing of the app still
        // talks to it after the app's state is dropped.
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun aWrongAnswerAsksAgainAndARightOneLetsTheLoginGoOn() {
        // With a limit of 1, the first send still opens the code screen and the second one gets
        // the captcha demand.
        server.state.smsBeforeCaptcha = 1
        run.start(run.launcherIntent())
        val login = run.start(run.nextStarted()!!) as PhoneLoginActivity
        login.findViewById<EditText>(R.id.etPhone).setText("9990000001")
        // Each call clicks send and returns the intent that this started; `!!` fails the test if
        // the click started nothing.
        fun send(): Intent = login.findViewById<Button>(R.id.btnSendCode).performClick().let { run.nextStarted()!! }
        assertEquals(AuthCodeActivity::class.java.name, send().component?.className)
        // The second SMS in a row: the server asks for a captcha, which its screen shows.
        val asked = send()
        assertEquals(CaptchaActivity::class.java.name, asked.component?.className)

        val screen = run.start(asked)
        // `single()` requires exactly one captcha on the server at this point. The record is kept
        // and read again later without the lock.
        val captcha = synchronized(server.state) { server.state.captchas.values.single() }
        val image = screen.findViewById<ImageView>(R.id.ivCaptcha)
        val answer = screen.findViewById<EditText>(R.id.etCaptcha)
        val enter = screen.findViewById<Button>(R.id.btnEnter)
        // The image arrives asynchronously, so the test polls until it is set and the Enter button
        // is enabled.
        assertTrue("captcha shown", run.waitFor { image.drawable != null && enter.isEnabled })
        // The expected width is 21 * 8 = 168 pixels, so the bitmap shown must be the server's
        // image and not a placeholder.
        assertEquals("the server's image, one 4-pixel column per digit", 21 * 8, (image.drawable as BitmapDrawable).bitmap.width)

        // The test relies on "00000" not being the answer, since it expects `wrongAnswers` to
        // become 1.
        answer.setText("00000")
        enter.performClick()
        // After a wrong answer the screen stays open, clears the field and loads an image again.
        // All four conditions must hold at once.
        assertTrue("a new captcha shown", run.waitFor { captcha.wrongAnswers == 1 && enter.isEnabled && answer.text.isEmpty() && image.drawable != null })
        assertFalse(screen.isFinishing)

        // The answer is read from the same record fetched before the wrong try.
        answer.setText(captcha.answer)
        enter.performClick()
        assertTrue("closed", run.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(captcha.solved)
        // Once the captcha is solved, a third send opens the code screen again instead of the
        // captcha.
        assertEquals(AuthCodeActivity::class.java.name, send().component?.className)
    }
}
