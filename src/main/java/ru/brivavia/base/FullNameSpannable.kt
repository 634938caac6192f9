package ru.brivavia.base

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** A person's full name for the lists: the first word (the first name) in bold. */
object FullNameSpannable {
    fun construct(fullName: String?): CharSequence {
        val text = fullName.orEmpty()
        val end = text.indexOf(' ').takeIf { it > 0 } ?: text.length
        return SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
