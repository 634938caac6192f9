/*
 * Two Robolectric tests of ContactsSettingsActivity, each against its own StandInServer. The first
 * checks that a save with an invalid handle is refused with a toast and stores nothing. It then
 * adds a work phone through its editor and saves valid handles. The second changes the mobile
 * phone in MobilePhoneSettingsActivity, first with a wrong SMS code and then with the server's
 * code. openContacts is the shared setup: it signs in user 1, opens the screen and waits until the
 * separate contacts answer has been requested. Child screens' results are passed back by hand with
 * receiveResult.
 */
package ru.brivavia.user.settings

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.settingsOf
import ru.brivavia.user.settings.contacts.ContactsSettingsActivity
import ru.brivavia.user.settings.contacts.phone.MobilePhoneSettingsActivity

/** Contacts from my settings: a bad handle is refused, good ones and the work phone saved; the mobile phone changed with an SMS code. */
@RunWith(RobolectricTestRunner::class)
class ContactsSettingsTest {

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

    /**
     * Returns the contacts screen once both the e-mail and the GET …/contacts request have been
     * seen.
     */
    private fun openContacts(): Activity {
        run.signIn("token-anna", 1L)
        val settings = run.start(UserSettingsActivity.createIntent(run.app))
        settings.findViewById<View>(R.id.rlContacts).performClick()
        val intent = run.nextStarted()!!
        assertEquals(ContactsSettingsActivity::class.java.name, intent.component?.className)
        val contacts = run.start(intent)
        assertTrue(run.waitFor { contacts.findViewById<EditText>(R.id.etEmail).text.toString() == "anna@brivavia.test" })
        // The contacts come in their own answer, which fills the fields when it arrives.
        assertTrue(run.waitFor { server.requests.any { it.method == "GET" && it.path!!.endsWith("/contacts") } })
        // The condition never holds, so this call only waits out its limit of 500, giving the
        // contacts answer time to fill the fields.
        run.waitFor(500) { false }
        return contacts
    }

    @Test
    fun aBadHandleIsRefusedAndGoodOnesAreSaved() {
        val contacts = openContacts()
        contacts.findViewById<EditText>(R.id.etTelegram).setText("anna_p")
        // "anna.p" is the refused value: later the only change is twitter to "anna p", and that
        // save goes through with telegram still "anna_p".
        contacts.findViewById<EditText>(R.id.etTwitter).setText("anna.p")
        contacts.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(run.waitFor { ShadowToast.getTextOfLatestToast() == contacts.getString(R.string.profile_fields_verification_error) })
        // After the error toast the screen stays open and the server holds no contacts, so nothing
        // was sent.
        assertFalse(contacts.isFinishing)
        assertTrue(server.state.settingsOf(1L).contacts.isEmpty())

        contacts.findViewById<View>(R.id.rlWorkPhone).performClick()
        val workPhoneIntent = run.nextStarted()!!
        val workPhone = run.start(workPhoneIntent)
        workPhone.findViewById<EditText>(R.id.etPhone).setText("+74950000000")
        workPhone.findViewById<EditText>(R.id.etAddingPhone).setText("123")
        workPhone.findViewById<View>(R.id.btnSave).performClick()
        // The work phone editor's result is fed to the contacts screen, which keeps it until the
        // next save.
        shadowOf(contacts).receiveResult(workPhoneIntent, shadowOf(workPhone).resultCode, shadowOf(workPhone).resultIntent)

        contacts.findViewById<EditText>(R.id.etTwitter).setText("anna p")
        contacts.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(run.waitFor { contacts.isFinishing })
        // The work phone is stored as the number and the extension joined by a comma,
        // "+74950000000" and "123" giving "+74950000000,123".
        assertEquals(mapOf("phone_work" to "+74950000000,123", "telegram" to "anna_p", "twitter" to "anna p"), server.state.settingsOf(1L).contacts)
    }

    @Test
    fun theMobilePhoneChangesWithTheSmsCode() {
        val contacts = openContacts()
        contacts.findViewById<View>(R.id.rlMobilePhone).performClick()
        val intent = run.nextStarted()!!
        assertEquals(MobilePhoneSettingsActivity::class.java.name, intent.component?.className)
        val phone = run.start(intent)
        phone.findViewById<EditText>(R.id.etPhone).setText("+79995550011")
        // The send button turns on only after a phone has been typed, so the test waits for it
        // before clicking.
        assertTrue(run.waitFor { phone.findViewById<View>(R.id.btnSendCode).isEnabled })
        phone.findViewById<View>(R.id.btnSendCode).performClick()
        assertTrue(run.waitFor { phone.findViewById<View>(R.id.smsContent).visibility == View.VISIBLE })
        // The server records the SMS as (number without "+", code), so "+79995550011" appears as
        // "79995550011".
        assertEquals("79995550011" to server.state.smsCode, server.state.sentSms.last())

        // Assumes the server's code is not "0000". The same button now submits the code, because
        // the SMS content is visible.
        phone.findViewById<EditText>(R.id.etSmsCode).setText("0000")
        phone.findViewById<View>(R.id.btnSendCode).performClick()
        assertTrue(run.waitFor { phone.findViewById<View>(R.id.errorCode).visibility == View.VISIBLE })
        assertEquals("Wrong code", phone.findViewById<TextView>(R.id.errorCode).text.toString())
        // After the wrong code, user 1 still has the phone they started with.
        assertEquals("79990000001", server.state.user(1L)!!.phone)

        phone.findViewById<EditText>(R.id.etSmsCode).setText(server.state.smsCode)
        phone.findViewById<View>(R.id.btnSendCode).performClick()
        assertTrue(run.waitFor { phone.isFinishing })
        assertEquals("79995550011", server.state.user(1L)!!.phone)
        // The result handed back sets etPhoneMobile to the new number, shown with a "+".
        shadowOf(contacts).receiveResult(intent, shadowOf(phone).resultCode, shadowOf(phone).resultIntent)
        assertEquals("+79995550011", contacts.findViewById<TextView>(R.id.etPhoneMobile).text.toString())
    }
}
