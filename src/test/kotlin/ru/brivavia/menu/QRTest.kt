package ru.brivavia.menu

import android.content.Intent
import android.net.Uri
import com.budiyev.android.codescanner.CodeScannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.qr.QRActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer

/** Job 8: a scanned user's code opens its link. */
@RunWith(RobolectricTestRunner::class)
class QRTest {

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
}
