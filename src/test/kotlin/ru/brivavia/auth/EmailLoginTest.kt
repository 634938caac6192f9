/*
 * Drives the e-mail login and password-restore screens under Robolectric against a server started
 * for each test. The enter helper fills the network address with the server's base URL, which is
 * how the app's requests reach it. The tests check three things: a successful login stores a
 * session the server knows; a wrong password puts an error on the password field with no session
 * and no next screen; a restore request is recorded by the server.
 */
package ru.brivavia.auth

import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.auth.email.EmailLoginActivity
import ru.brivavia.auth.restore.RestorePasswordActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import com.google.android.material.textfield.TextInputLayout

/** The e-mail login (network, login, password) and the restore of a password. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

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

    private fun EmailLoginActivity.enter(login: String, password: String) {
        // The network address field sets which server the login talks to. Here it is always the
        // test server's base URL.
        findViewById<EditText>(R.id.etNetAddress).setText(server.baseUrl)
        findViewById<EditText>(R.id.etLogin).setText(login)
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<Button>(R.id.btnEnter).performClick()
    }

    @Test
    fun anEmailLoginSavesTheSessionAndOpensTheMainScreen() {
        // The phone login, as the splash opens it, offers the e-mail login.
        run.start(run.launcherIntent())
        // The splash starts the phone login, and that screen's e-mail button starts the e-mail
        // screen. Each is taken in turn from nextStarted.
        run.start(run.nextStarted()!!).findViewById<Button>(R.id.btnEmailLogin).performClick()
        val screen = run.start(run.nextStarted()!!) as EmailLoginActivity
        screen.enter("anna@brivavia.test", "anna-secret")

        // The request paths the server saw form the failure message, showing how far the login
        // got.
        assertEquals(server.requests.map { it.path }.toString(), MainActivity::class.java.name, run.nextStarted()?.component?.className)
        val store = app.networkSettings
        assertTrue(store.isLoggedIn)
        assertEquals(1L, store.getMyUser().id)
        // The stored token must be one that the server maps to user 1, not just a value kept
        // locally.
        assertEquals(1L, server.state.userByToken(store.getAuthToken())?.id)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val screen = run.start(EmailLoginActivity.createIntent(app)) as EmailLoginActivity
        screen.enter("anna@brivavia.test", "not-her-password")

        val passwordLayout = screen.findViewById<TextInputLayout>(R.id.tilPassword)
        assertTrue(server.requests.map { it.path }.toString(), run.waitFor { passwordLayout.error != null })
        assertEquals(screen.getString(R.string.email_login_error_wrong_login_or_pass), passwordLayout.error.toString())
        assertFalse(app.networkSettings.isLoggedIn)
        // A short wait is enough to show that the refusal started no further screen.
        assertNull(run.nextStarted(timeoutMs = 200))
    }

    @Test
    fun aForgottenPasswordIsRestoredByTheNetwork() {
        val login = run.start(EmailLoginActivity.createIntent(app)) as EmailLoginActivity
        login.findViewById<Button>(R.id.btnForget).performClick()
        val next = run.nextStarted()!!
        assertEquals(RestorePasswordActivity::class.java.name, next.component?.className)

        val screen = run.start(next)
        screen.findViewById<EditText>(R.id.etNetAddress).setText(server.baseUrl)
        screen.findViewById<EditText>(R.id.etLogin).setText("boris@brivavia.test")
        screen.findViewById<Button>(R.id.btnRestore).performClick()

        // A showing dialog marks the answer to the restore. The server's list must then hold
        // exactly the one login that was entered.
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(listOf("boris@brivavia.test"), server.state.passwordRestores)
    }
}
