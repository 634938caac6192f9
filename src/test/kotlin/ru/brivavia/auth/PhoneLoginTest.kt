/*
 * Drives the phone login under Robolectric against a server started for each test. It covers each
 * branch: picking a country code, a phone shared by two companies, usage rules that must be
 * accepted first, sign-up, a resent SMS, a wrong code and an empty number. Screens started plainly
 * are taken from the app's queue by run.nextStarted. Screens started for a result are taken from
 * the asking activity's shadow and answered with receiveResult. Codes are read from the server's
 * list of sent SMS, and the saved session is checked through store.
 */
package ru.brivavia.auth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.agreement.AgreementActivity
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.auth.phone.code.AuthCodeActivity
import ru.brivavia.auth.phone.companies.SelectCompanyActivity
import ru.brivavia.auth.phone.countries.CountriesCodesActivity
import ru.brivavia.auth.signup.RegisterUserActivity
import ru.brivavia.data.auth.LocalConfigRepository
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Phone login: number (with its country code) → company or usage rules → SMS code (or a resent one) → main screen. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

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
     * A second reader of the app's stored config, used to check the token and the user that the
     * login saved.
     */
    private val store = LocalConfigRepository(run.app)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    private fun RecyclerView.rows(): List<View> {
        // An explicit measure and layout at 1080 by 4000 pixels makes the RecyclerView attach rows
        // for its current data. Only the rows that fit in that height are returned.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun Activity.list(): RecyclerView {
        // A depth-first search of the window's views that returns the first RecyclerView found.
        // The !! fails the test when there is none.
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window.decorView)!!
    }

    private fun PhoneLoginActivity.type(number: String) {
        findViewById<EditText>(R.id.etPhone).setText(number)
        findViewById<View>(R.id.btnSendCode).performClick()
    }

    /**
     * Counts the requests whose path contains the SMS-login start. A request with a null path does
     * not count.
     */
    private fun smsLoginStarts() = server.requests.count { it.path.orEmpty().contains("start_login_by_sms") }

    @Test
    fun aPhoneOfTwoCompaniesLogsInToTheChosenOneAndReachesTheMainScreen() {
        val login = run.start(PhoneLoginActivity.createIntent(run.app)) as PhoneLoginActivity

        // The country code, from the picker (filtered by name).
        login.findViewById<TextInputLayout>(R.id.tilPhone)
            .findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        // Only the for-result entry of the login is used. The app-level entry is dropped on the
        // next line so that later nextStarted calls see newer screens.
        val pick = shadowOf(login).nextStartedActivityForResult
        shadowOf(run.app).nextStartedActivity
        assertEquals(CountriesCodesActivity::class.java.name, pick.intent.component?.className)
        val countries = run.start(pick.intent) as CountriesCodesActivity
        countries.findViewById<EditText>(R.id.etSearch).setText("Kazakh")
        // The search text filters the countries by name, and the wait holds until exactly one row
        // is left.
        assertTrue(run.waitFor { countries.list().rows().size == 1 })
        countries.list().rows()[0].performClick()
        assertTrue(countries.isFinishing)
        // The picker's result is handed back by hand, and it must set the +7 prefix on the phone
        // field.
        shadowOf(login).receiveResult(pick.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertEquals("+7", login.findViewById<TextInputLayout>(R.id.tilPhone).prefixText)

        // This number belongs to users under two companies, so the next screen is the company
        // choice instead of the code screen.
        login.type("999 000 00 04")
        val select = run.nextStarted()!!
        assertEquals(SelectCompanyActivity::class.java.name, select.component?.className)

        val companies = run.start(select) as SelectCompanyActivity
        assertTrue(run.waitFor { companies.list().rows().size == 2 })
        val hive = companies.list().rows().first { (it as android.widget.TextView).text == "Brivavia Hive" }
        hive.performClick()
        val code = run.nextStarted()!!
        assertEquals(AuthCodeActivity::class.java.name, code.component?.className)

        val enterCode = run.start(code) as AuthCodeActivity
        // Each entry pairs a phone with the code sent to it. The last one is read while holding
        // server.state's monitor.
        val sms = synchronized(server.state) { server.state.sentSms.last() }
        // The phone reaches the server as the country code followed by the typed digits, with
        // spaces and the plus sign removed.
        assertEquals("79990000004", sms.first)
        enterCode.findViewById<EditText>(R.id.etAuthCode).setText(sms.second)
        enterCode.findViewById<View>(R.id.btnEnter).performClick()
        val main = run.nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component?.className)

        val token = store.getAuthToken()
        // The chosen company decides the account: the token maps to user 5, while the same number
        // under the other company belongs to user 4.
        assertEquals(5L, server.state.userByToken(token)?.id)
        assertEquals(5L, store.getMyUser().id)
        run.start(main)
    }

    /** The phone login screen as the splash opens it. */
    private fun loginFromLauncher(): PhoneLoginActivity {
        run.start(run.launcherIntent())
        return run.start(run.nextStarted()!!) as PhoneLoginActivity
    }

    /** Enters the last code sent to [phone] on the code screen; the main screen opens for that phone's user ([userId]). */
    private fun AuthCodeActivity.enterTheSentCode(phone: String, userId: Long = server.state.usersByPhone(phone).single().id) {
        // last with a predicate takes the newest code sent to this phone, which after a resend is
        // the resent one.
        findViewById<EditText>(R.id.etAuthCode).setText(synchronized(server.state) { server.state.sentSms.last { it.first == phone }.second })
        findViewById<View>(R.id.btnEnter).performClick()
        assertEquals(MainActivity::class.java.name, run.nextStarted()?.component?.className)
        // userId defaults to the single server user with that phone, so for the phone shared by
        // two users the id is passed in.
        assertEquals(userId, server.state.userByToken(store.getAuthToken())?.id)
    }

    /** Accepts the usage rules that [asker] opened; their result goes back to [asker], whose next screen is the code screen. */
    private fun acceptTheRulesOf(asker: Activity): AuthCodeActivity {
        // Drops one entry from the app's start queue, because the rules screen is read from the
        // asker's for-result queue.
        run.nextStarted()
        val rules = shadowOf(asker).nextStartedActivityForResult
        assertEquals(AgreementActivity::class.java.name, rules.intent.component?.className)
        val agreement = run.start(rules.intent)
        val text = agreement.findViewById<TextView>(R.id.tvAgreement)
        assertTrue(run.waitFor { text.text.toString() == server.state.usageRules.text })
        agreement.findViewById<View>(R.id.btnAccept).performClick()
        assertTrue(run.waitFor { agreement.isFinishing })
        // Only once the rules screen's result reaches the asker does the asker go on to start the
        // code screen.
        shadowOf(asker).receiveResult(rules.intent, shadowOf(agreement).resultCode, shadowOf(agreement).resultIntent)
        val code = run.nextStarted()!!
        assertEquals(AuthCodeActivity::class.java.name, code.component?.className)
        return run.start(code) as AuthCodeActivity
    }

    @Test
    fun aKnownPhoneAcceptsTheUsageRulesAndLogsIn() {
        // With the rules not accepted, the number typed below leads to the rules screen before any
        // code is asked for.
        server.state.user(3L)!!.usageRulesAccepted = false
        val login = loginFromLauncher()
        login.type("9990000003")
        val code = acceptTheRulesOf(login)
        assertEquals(true, server.state.user(3L)!!.usageRulesAccepted)
        code.enterTheSentCode("79990000003")
    }

    @Test
    fun theChosenCompanysUsageRulesAcceptedItsLoginGoesOn() {
        server.state.user(4L)!!.usageRulesAccepted = false
        loginFromLauncher().type("9990000004")
        val companies = run.start(run.nextStarted()!!) as SelectCompanyActivity
        assertTrue(run.waitFor { companies.list().rows().size == 2 })
        companies.list().rows().first { (it as TextView).text == "Brivavia Crew" }.performClick()
        // Here the company screen is the asker of the rules, because the user of the chosen
        // company has not accepted them.
        acceptTheRulesOf(companies).enterTheSentCode("79990000004", 4L)
    }

    @Test
    fun signUpTakesTheTypedNumberAndOpensTheFormForAnUnknownOne() {
        val login = loginFromLauncher()
        val signUp = login.findViewById<View>(R.id.btnSignup)
        signUp.performClick()
        // Sign-up reads the same phone field, so an empty field gives the same error as sending a
        // code.
        assertEquals(login.getString(R.string.phone_login_empty_number), login.findViewById<TextInputLayout>(R.id.tilPhone).error)
        login.findViewById<EditText>(R.id.etPhone).setText("999 000 00 99")
        signUp.performClick()
        assertEquals(RegisterUserActivity::class.java.name, run.nextStarted()?.component?.className)
    }

    @Test
    fun theCodeOfAResentSmsLogsIn() {
        loginFromLauncher().type("9990000002")
        val enterCode = run.start(run.nextStarted()!!) as AuthCodeActivity
        val resend = enterCode.findViewById<View>(R.id.btnResend)
        // The count taken before the tap lets the wait below tell the resent SMS from the first
        // one.
        val sent = server.state.sentSms.size
        resend.performClick()
        assertTrue(run.waitFor { resend.isEnabled && server.state.sentSms.size == sent + 1 })
        enterCode.enterTheSentCode("79990000002")
    }

    @Test
    fun aWrongCodeIsRefused() {
        val login = run.start(PhoneLoginActivity.createIntent(run.app)) as PhoneLoginActivity
        login.type("9990000002")
        val code = run.nextStarted()!!
        assertEquals(AuthCodeActivity::class.java.name, code.component?.className)

        val enterCode = run.start(code) as AuthCodeActivity
        enterCode.findViewById<EditText>(R.id.etAuthCode).setText("0000")
        enterCode.findViewById<View>(R.id.btnEnter).performClick()
        val til = enterCode.findViewById<TextInputLayout>(R.id.tilAuthCode)
        assertTrue(run.waitFor { til.error != null })
        assertEquals(enterCode.getString(R.string.auth_code_wrong), til.error)
        assertNull(shadowOf(run.app).nextStartedActivity)
        assertNull(store.getAuthToken())
        assertFalse(store.isLoggedIn)
    }

    @Test
    fun anEmptyNumberIsRefusedBeforeAnyRequest() {
        val login = run.start(PhoneLoginActivity.createIntent(run.app)) as PhoneLoginActivity
        login.type("  ")
        // The condition never holds, so this always waits the full half second, giving any request
        // time to reach the server.
        run.waitFor(500) { false }

        assertEquals(login.getString(R.string.phone_login_empty_number), login.findViewById<TextInputLayout>(R.id.tilPhone).error)
        // Zero SMS-login starts shows that the blank number was refused in the app, before any
        // request.
        assertEquals(0, smsLoginStarts())
        assertNull(shadowOf(run.app).nextStartedActivity)
    }
}
