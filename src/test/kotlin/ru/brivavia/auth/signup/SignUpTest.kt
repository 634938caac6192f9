package ru.brivavia.auth.signup

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.agreement.AgreementActivity
import ru.brivavia.auth.phone.code.UserRegisterData
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Sign-up of a phone that the server does not know: the agreement, the form, the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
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

    @Test
    fun anUnknownPhoneAcceptsTheAgreementSignsUpAndReachesTheMainScreen() {
        val phone = "79990000099"
        // The SMS step: the server sends the phone a code, which the user reads.
        val confirmation = server.state.startSms(phone)
        val code = server.state.sentSms.last { it.first == phone }.second
        val confirmed = UserRegisterData(phone, confirmation.id, code, null, false, false)

        val agreement = run.start(AgreementActivity.createIntent(app, phone, server.baseUrl + "api/v2/sms/usage_rules", confirmed))
        val text = agreement.findViewById<android.widget.TextView>(ru.brivavia.R.id.tvAgreement)
        assertTrue(run.waitFor { text.text.toString() == server.state.usageRules.text })
        agreement.findViewById<android.view.View>(ru.brivavia.R.id.btnAccept).performClick()

        val form = run.nextStarted()!!
        assertEquals(RegisterUserActivity::class.java.name, form.component?.className)
        assertTrue(phone in server.state.policyAcceptedPhones)

        val register = run.start(form) as RegisterUserActivity
        register.findViewById<android.widget.EditText>(ru.brivavia.R.id.etName).setText("Gleb")
        register.findViewById<android.widget.EditText>(ru.brivavia.R.id.etLastName).setText("Orlov")
        register.findViewById<android.widget.EditText>(ru.brivavia.R.id.etPosition).setText("Tester")
        register.findViewById<android.view.View>(ru.brivavia.R.id.btnReady).performClick()

        val main = run.nextStarted()
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        val user = server.state.usersByPhone(phone).single()
        assertEquals("Gleb Orlov", user.fullName)
        // The session is in the one store that the rest of the program reads.
        assertEquals(user.id, server.state.userByToken(app.networkSettings.getAuthToken())?.id)
    }
}
