package ru.brivavia.qr

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import ru.brivavia.app.databinding.ActivityQrScannerBinding
import ru.brivavia.base.BaseActivity
import timber.log.Timber

/**
 * Scans a QR code (a user's code holds the link to their profile) and opens its link.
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
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.text)))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, QRActivity::class.java)
    }
}
