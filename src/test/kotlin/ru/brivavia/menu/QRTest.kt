/*
 * Covers both directions of the profile QR code, under native graphics so that drawn bitmaps hold
 * real pixels. The first test opens the scanner from the menu tab and feeds it a profile URL built
 * on the server's base URL. It then follows the chain: the scanner starts the deep link screen and
 * finishes, and starting that screen starts the user profile for user id 2. The second test opens
 * the signed-in user's own profile and taps the QR menu action. It then pulls the bitmap out of
 * the dialog's content view and decodes it with ZXing, expecting the profile URL of user 1.
 */
package ru.brivavia.menu

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.budiyev.android.codescanner.CodeScannerView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.DecodeHintType
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.deeplinks.DeeplinksActivity
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.profile.UserProfileActivity

/** A colleague's code scanned from the menu opens their profile (the app's link screen); my profile shows my code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRTest {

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
    fun aColleaguesScannedCodeOpensTheirProfile() {
        run.signIn("token-anna", 1L)
        val main = run.start(MainActivity.createIntent(run.app))
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.MENU.ordinal)!!.select()
        // Waits only for the QR row to exist; the row is clicked straight away, without waiting
        // for any server-driven rows.
        assertTrue(run.waitFor { main.findViewById<View>(R.id.vgQRCode) != null })
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.vgQRCode).performClick()
        val scanner = run.start(run.nextStarted()!!)
        // The code of Boris's profile, as the app draws it: a link on the host that the app is set to.
        scanner.findViewById<CodeScannerView>(R.id.scannerView).decode(server.baseUrl + "/People/user2")
        val link = run.nextStarted()!!
        assertEquals(DeeplinksActivity::class.java.name, link.component?.className)
        // The scanner closes itself once it has handed the link on.
        assertTrue(scanner.isFinishing)
        run.start(link)
        // The profile is started by the link screen, not by the scanner, and its id 2 matches the
        // user2 segment of the scanned path.
        val profile = run.nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, profile.component?.className)
        assertEquals(2L, profile.getLongExtra("extra.EXTRA_USER_ID", 0))
    }

    @Test
    fun myProfileShowsTheCodeOfMyLink() {
        run.signIn("token-anna", 1L)
        val profile = run.start(UserProfileActivity.createIntent(run.app, 1L))
        // A non-empty name shows the profile has loaded, so the QR menu action is in place before
        // it is clicked.
        assertTrue(run.waitFor { profile.findViewById<TextView>(R.id.tvName).text.isNotEmpty() })
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_qr))
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })

        val content = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
        val bitmap = ((content.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with ARGB ints, using the bitmap width as the
        // stride (a 300x300 bitmap gives 90000 entries), which is the layout RGBLuminanceSource
        // reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The code is drawn, not photographed: read it as a pure code (the port in the link changes it from run to run).
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val text = QRCodeReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals(server.baseUrl + "/People/user1", text)
    }
}
