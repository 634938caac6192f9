/*
 * Turns a scanned QR code into in-app navigation. The scanner is created once in onCreate, and its
 * preview runs between onResume and onPause. The first decoded text is parsed as a Uri and handed
 * to the link screen, and then this screen closes.
 */
package ru.brivavia.qr

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import ru.brivavia.app.databinding.ActivityQrScannerBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.deeplinks.DeeplinksActivity

/**
 * Scans a QR code (a user's code holds the link to their profile) and opens its link in the app's
 * link screen ([DeeplinksActivity]).
 */
class QRActivity : BaseActivity() {

    private lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityQrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        codeScanner = CodeScanner(this, binding.scannerView)
        codeScanner.decodeCallback = DecodeCallback { result ->
            runOnUiThread {
                startActivity(DeeplinksActivity.createIntent(this, Uri.parse(result.text)))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        // Scanner resources are released before super.onPause each time the screen leaves the
        // foreground; onResume starts the preview again.
        codeScanner.releaseResources()
        super.onPause()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, QRActivity::class.java)
    }
}
