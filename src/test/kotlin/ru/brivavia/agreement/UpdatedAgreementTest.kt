/*
 * Runs the Agreement screen under Robolectric against a server that each test starts through the
 * field initialisers. Both answers to the accept tap are checked: either the server records the
 * acceptance and the screen finishes, or the server refuses and the screen stays with a toast.
 * stop shuts the server and clears the static state that would otherwise carry over into the next
 * test.
 */
package ru.brivavia.agreement

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Updated usage rules: a signed-in user reads them on the Agreement screen and accepts them. */
@RunWith(RobolectricTestRunner::class)
class UpdatedAgreementTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            // Runs once before the class, ahead of the per-test field initialisers that start the
            // server and the app.
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    private val app = run.app as MainApp

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    private fun openAgreement(): AgreementActivity {
        val agreement = run.start(AgreementActivity.createIntent(app, false)) as AgreementActivity
        val text = agreement.findViewById<TextView>(R.id.tvAgreement)
        // Waits until the rules text loaded from the server is shown. If the wait runs out, the
        // latest toast text becomes the failure message.
        assertTrue("error: " + ShadowToast.getTextOfLatestToast(), run.waitFor { text.text.toString() == server.state.usageRules.text })
        return agreement
    }

    @Test
    fun aSignedInUserAcceptsTheUpdatedRules() {
        server.state.user(1L)!!.usageRulesAccepted = false
        app.networkSettings.setAuthToken("token-anna")

        val agreement = openAgreement()
        agreement.findViewById<View>(R.id.btnAccept).performClick()

        assertTrue(run.waitFor { agreement.isFinishing })
        assertEquals(true, server.state.user(1L)!!.usageRulesAccepted)
    }

    @Test
    fun anAcceptanceThatTheServerRefusesShowsTheErrorAndKeepsTheScreen() {
        // The only difference from the test above is that no auth token is set before the screen
        // opens.
        server.state.user(1L)!!.usageRulesAccepted = false

        val agreement = openAgreement()
        agreement.findViewById<View>(R.id.btnAccept).performClick()

        assertTrue(run.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertFalse(agreement.isFinishing)
        assertEquals(false, server.state.user(1L)!!.usageRulesAccepted)
    }
}
