/*
 * Signs a user in, opens the main screen and selects the menu tab by the ordinal of
 * MainActivity.Tab.MENU. It then waits until both server-driven parts are bound: the mini-app row
 * is visible and the store list holds one row. Each menu row is clicked in turn, and the intent it
 * starts is read back through AppRun. The mini-app intent must carry the URL, code and user id
 * extras. The store link must embed an authorization code that the server recorded for the
 * signed-in user.
 */
package ru.brivavia.menu

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.about.AboutActivity
import ru.brivavia.app.R
import ru.brivavia.feedback.FeedbackActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.qr.QRActivity
import ru.brivavia.references.ReferencesActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/**
 * The menu tab of the main screen: my user reaches the main screen, the rows open their
 * screens, the mini-app and the company's online store come from the server.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTabTest {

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
    fun theRowsOpenTheirScreensAndTheServersApplicationsOpenSignedIn() {
        run.signIn("token-anna", 1L)
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.MENU.ordinal)!!.select()
        // The ?. calls cover the tab's views not being inflated yet, while the visibility and
        // count checks cover the server replies arriving later.
        assertTrue(run.waitFor {
            main.findViewById<View>(R.id.vgApp)?.visibility == View.VISIBLE &&
                main.findViewById<RecyclerView>(R.id.rvOnlineStore)?.childCount == 1
        })
        val store = main.findViewById<RecyclerView>(R.id.rvOnlineStore)

        // Clicks the view and returns the next intent that AppRun saw started; the !! fails the
        // test if the click started nothing.
        fun open(id: Int) = main.findViewById<View>(id).performClick().let { run.nextStarted()!! }
        assertEquals(AboutActivity::class.java.name, open(R.id.vgAbout).component!!.className)
        assertEquals(ReferencesActivity::class.java.name, open(R.id.vgReferences).component!!.className)
        assertEquals(FeedbackActivity::class.java.name, open(R.id.vgSupport).component!!.className)
        // The grant comes after the first three rows, so those are checked without the camera
        // permission and only the QR row runs with it.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(QRActivity::class.java.name, open(R.id.vgQRCode).component!!.className)

        val marathon = open(R.id.vgApp)
        assertEquals(WebViewActivity::class.java.name, marathon.component!!.className)
        assertEquals("https://marathon.brivavia.test/run", marathon.getStringExtra("ru.brivavia.extra.URL"))
        assertEquals("marathon-code", marathon.getStringExtra("ru.brivavia.extra.CODE"))
        assertEquals(1L, marathon.getLongExtra("ru.brivavia.extra.CURRENT_USER_ID", 0))

        // The store's link is signed in by a code that the server issued for me.
        store.getChildAt(0).performClick()
        val shop = run.nextStarted()!!
        val url = shop.getStringExtra("ru.brivavia.extra.URL")!!
        // The code is cut out of the URL, and the next line checks the URL's whole shape: code abc
        // must give the store sign-in URL ending in ?code=abc. The server's map must then hold
        // user 1 paired with the store client for that same code.
        val code = url.substringAfter("code=")
        assertEquals("https://store.brivavia.test/signin?code=$code", url)
        assertEquals(1L to "store-app", server.state.menu.authorizationCodes[code])
    }
}
