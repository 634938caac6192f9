/*
 * Covers FeedbackActivity as the phone login reaches it and FailActivity in its two categories,
 * using an AppRun against a StandInServer built with default arguments. The first test follows the
 * launcher intent to the login screen and clicks its support button. It then checks
 * server.state.feedback under its lock: nothing is stored while the description is empty, and one
 * entry with the typed fields and the app name is stored once it is filled. The dialog's OK then
 * finishes the form. The second test starts FailActivity directly with each category.
 */
package ru.brivavia.feedback

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.auth.fail.FailActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The phone login's support button opens the feedback form, which reaches the server; the fail screen's two actions. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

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
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun theLoginsSupportButtonOpensTheFormWhoseFeedbackTheServerKeeps() {
        run.start(run.launcherIntent())
        // The launcher's first started Intent is the login screen, whose support button is
        // clicked.
        run.start(run.nextStarted()!!).findViewById<Button>(R.id.btnSupport).performClick()
        val next = run.nextStarted()!!
        assertEquals(FeedbackActivity::class.java.name, next.component?.className)

        val form = run.start(next)
        form.findViewById<EditText>(R.id.etEmail).setText("vera@brivavia.test")
        form.findViewById<EditText>(R.id.etPhone).setText("+79990000003")
        form.findViewById<Button>(R.id.vgSendFeedback).performClick()
        // The condition is never true, so the call only waits its full 300 before the empty count
        // is read.
        run.waitFor(300) { false }
        assertEquals("no text, nothing sent", 0, synchronized(server.state) { server.state.feedback.size })

        form.findViewById<EditText>(R.id.etProblemDescription).setText("The SMS does not come")
        form.findViewById<Button>(R.id.vgSendFeedback).performClick()
        // The server is read only after the dialog shows, so the entry is expected to be stored by
        // then.
        assertTrue("popup", run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // single fails unless exactly one entry was stored, so a repeated send would also fail the
        // test.
        val sent = synchronized(server.state) { server.state.feedback.single() }
        assertEquals("The SMS does not come", sent.text)
        assertEquals("vera@brivavia.test", sent.email)
        assertEquals("+79990000003", sent.phoneNumber)
        // The app name sent is the app_name string.
        assertEquals(run.app.getString(R.string.app_name), sent.appName)

        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnOK).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun theProblemScreenOpensTheFormAndTheFailedLoginScreenClosesTheApp() {
        // Screens of other builds: there the login's support button opens the problem screen; nothing opens the failed login here.
        val problem = run.start(FailActivity.createIntent(run.app, FailActivity.CATEGORY_PROBLEM))
        // The problem category shows the auth problem message, and its button opens
        // FeedbackActivity.
        assertEquals(run.app.getString(R.string.feedback_problem_with_auth), problem.findViewById<TextView>(R.id.textViewMessage).text.toString())
        problem.findViewById<Button>(R.id.btnFeedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, run.nextStarted()?.component?.className)

        val fail = run.start(FailActivity.createIntent(run.app, FailActivity.CATEGORY_FROM_AUTH))
        val button = fail.findViewById<Button>(R.id.btnFeedback)
        // In the from auth category the same button reads fail_enter and finishes the screen.
        assertEquals(run.app.getString(R.string.fail_enter), button.text.toString())
        button.performClick()
        assertTrue(fail.isFinishing)
    }
}
