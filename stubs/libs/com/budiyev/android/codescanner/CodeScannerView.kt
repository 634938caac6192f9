// Stand-in for Budiyev's CodeScannerView (com.budiyev.android.codescanner), which no registry serves:
// the camera preview of the QR scanner screen. There is no camera here; it shows an empty frame.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
