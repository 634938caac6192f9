package ru.brivavia.utils.helpers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs

/**
 * Background colours of the letter avatars: the same key (a user, a chat) always gets the same
 * colour of the palette.
 */
class ColorGenerator @Inject constructor(@ApplicationContext context: Context) {

    private val palette = intArrayOf(
        0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
        0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4FC3F7.toInt(), 0xFF4DD0E1.toInt(),
        0xFF4DB6AC.toInt(), 0xFF81C784.toInt(), 0xFFAED581.toInt(), 0xFFFF8A65.toInt(),
        0xFFA1887F.toInt(), 0xFF90A4AE.toInt()
    )

    /** The colour of [key]; null keys share the first colour. */
    fun getColor(key: Any?): Int = palette[abs((key?.hashCode() ?: 0) % palette.size)]
}
