package ru.brivavia.utils

import androidx.annotation.ColorRes
import ru.brivavia.R

/** The colours of the app's theme that code sets on views. */
object ThemeManager {

    /** The accent colour (a colour resource). */
    @ColorRes
    fun getAccentColor(): Int = R.color.accent
}
