package ru.brivavia.publications.delegates

import android.text.style.ClickableSpan

/**
 * A link tapped in a text: its address, the text it covers and its span (whose onClick opens it).
 */
data class SelectedLink(
    val url: String,
    val name: String,
    val clickableSpan: ClickableSpan
)
