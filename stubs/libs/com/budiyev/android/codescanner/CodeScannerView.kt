// Stand-in for Budiyev's CodeScannerView (com.budiyev.android.codescanner), which no registry serves:
// the camera preview of the QR scanner screen. There is no camera here; it shows an empty frame, and
// decode(text) stands for a code that the camera saw (it goes to the CodeScanner that previews here).
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal var scanner: CodeScanner? = null

    fun decode(text: String) {
        scanner?.decode(text)
    }
}
