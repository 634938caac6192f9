package ru.brivavia.base.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtils {

    /**
     * Loads a drawable resource, vector drawables included, on every API level.
     */
    fun loadVector(@DrawableRes resId: Int, context: Context): Drawable =
        AppCompatResources.getDrawable(context, resId)
            ?: throw Resources.NotFoundException("Drawable resource $resId")

    /**
     * Draws a drawable resource (vector or not) into a new bitmap of its intrinsic size
     * (1×1 px when it has none).
     */
    fun bitmapFromVectorRes(@DrawableRes resId: Int, context: Context): Bitmap {
        val drawable = loadVector(resId, context)
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * A drawable that shows [checkedResId] in the checked state and [uncheckedResId] otherwise
     * (for a CheckBox button).
     */
    fun makeCheckedSelector(
        context: Context,
        @DrawableRes checkedResId: Int,
        @DrawableRes uncheckedResId: Int
    ): StateListDrawable =
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), loadVector(checkedResId, context))
            addState(intArrayOf(), loadVector(uncheckedResId, context))
        }
}
