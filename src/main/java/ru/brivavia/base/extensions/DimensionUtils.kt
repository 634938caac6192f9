package ru.brivavia.base.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {

    /**
     * [dp] density-independent pixels in pixels of this device, rounded.
     */
    fun getDp(dp: Float): Int =
        (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
