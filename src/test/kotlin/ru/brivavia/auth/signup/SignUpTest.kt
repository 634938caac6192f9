package ru.brivavia.auth.signup

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.auth.phone.code.AuthCodeActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Sign-up of a phone that the server does not know: phone login, the form, the SMS code, the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    // No chat hub: the main screen is only asked for, not started (and the hub's fixed port may be taken).
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)
    private val app = run.app as MainApp

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun anUnknownPhoneFillsTheFormEntersTheCodeAndReachesTheMainScreen() {
        val phone = "79990000099"
        run.start(run.launcherIntent())
        val login = run.start(run.nextStarted()!!)
        login.findViewById<EditText>(R.id.etPhone).setText("999 000 00 99")
        login.findViewById<View>(R.id.btnSendCode).performClick()

        val form = run.nextStarted()!!
        assertEquals(RegisterUserActivity::class.java.name, form.component?.className)
        val register = run.start(form)
        register.findViewById<EditText>(R.id.etName).setText("Gleb")
        register.findViewById<EditText>(R.id.etLastName).setText("Orlov")
        register.findViewById<EditText>(R.id.etPosition).setText("Tester")
        register.findViewById<View>(R.id.btnReady).performClick()

        val code = run.nextStarted()!!
        assertEquals(AuthCodeActivity::class.java.name, code.component?.className)
        val enterCode = run.start(code)
        enterCode.findViewById<EditText>(R.id.etAuthCode).setText(synchronized(server.state) { server.state.sentSms.last { it.first == phone }.second })
        enterCode.findViewById<View>(R.id.btnEnter).performClick()

        assertEquals(MainActivity::class.java.name, run.nextStarted()?.component?.className)
        val user = server.state.usersByPhone(phone).single()
        assertEquals("Gleb Orlov", user.fullName)
        assertEquals("Tester", user.position)
        // The session is in the one store that the rest of the program reads.
        assertEquals(user.id, server.state.userByToken(app.networkSettings.getAuthToken())?.id)
    }
}
