package ru.brivavia.base.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.core.text.util.LinkifyCompat

/**
 * Makes the web links of this text clickable and hands each tapped link to [onClicked] instead of
 * opening it. Links already marked in the text are kept; a plain text gets its web addresses
 * marked first. Set the text before calling this, and a movement method that passes touches to the
 * spans (LinkMovementMethod or its subclasses).
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    val spannable = SpannableStringBuilder.valueOf(text ?: return)
    if (spannable.getSpans(0, spannable.length, URLSpan::class.java).isEmpty()) {
        LinkifyCompat.addLinks(spannable, Linkify.WEB_URLS)
    }
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
        val start = spannable.getSpanStart(urlSpan)
        val end = spannable.getSpanEnd(urlSpan)
        val flags = spannable.getSpanFlags(urlSpan)
        spannable.removeSpan(urlSpan)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(urlSpan.url)
            }
        }, start, end, if (flags != 0) flags else Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
}
