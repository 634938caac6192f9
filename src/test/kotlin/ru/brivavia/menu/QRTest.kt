package ru.brivavia.menu

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.budiyev.android.codescanner.CodeScannerView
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
import ru.brivavia.qr.QRActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.profile.UserProfileActivity

/** Job 8: a scanned user's code opens its link; my profile shows my code. */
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
    fun aScannedCodeOpensItsLink() {
        val activity = run.start(QRActivity.createIntent(run.app))
        val link = "https://brivavia.test/People/boris"
        activity.findViewById<CodeScannerView>(R.id.scannerView).decode(link)
        val next = run.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse(link), next.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun myProfileShowsTheCodeOfMyLink() {
        run.signIn("token-anna", 1L)
        val profile = run.start(UserProfileActivity.createIntent(run.app, 1L))
        assertTrue(run.waitFor { profile.findViewById<TextView>(R.id.tvName).text.isNotEmpty() })
        assertTrue(shadowOf(profile).clickMenuItem(R.id.action_qr))
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })

        val content = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
        val bitmap = ((content.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The code is drawn, not photographed: read it as a pure code (the port in the link changes it from run to run).
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val text = QRCodeReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals(server.baseUrl + "/People/user1", text)
    }
}
