package ru.brivavia.base.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

/** This HTML as styled text, the same on every API level. */
@Suppress("DEPRECATION")
fun String.fromHtmlCompat(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
