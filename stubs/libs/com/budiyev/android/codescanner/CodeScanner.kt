// Stand-in for Budiyev's CodeScanner (com.budiyev.android.codescanner), which no registry serves: it
// hands the text of a code seen by its CodeScannerView (CodeScannerView.decode) to decodeCallback
// while the preview runs, as the library does after decoding a camera frame.
package com.budiyev.android.codescanner

import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

class CodeScanner(context: Context, private val view: CodeScannerView) {

    var decodeCallback: DecodeCallback? = null
    private var isPreviewActive = false

    init {
        view.scanner = this
    }

    fun startPreview() {
        isPreviewActive = true
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    internal fun decode(text: String) {
        if (!isPreviewActive) return
        // The library stops the preview after a decoded code (ScanMode.SINGLE, its default).
        isPreviewActive = false
        decodeCallback?.onDecoded(Result(text, null, null, BarcodeFormat.QR_CODE))
    }
}
