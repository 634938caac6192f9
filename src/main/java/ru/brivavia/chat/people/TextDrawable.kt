/*
 * Draws an initials placeholder sized by its bounds, not by the width and height it reports. draw
 * fills a rectangle or a circle, then scales the text to the shorter side and centres it. Alpha
 * and the colour filter go to both paints.
 */
package ru.brivavia.chat.people

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A [width]×[height] placeholder: a [color] square (or circle when [square] is false) with [text]
 * (the initials of a name) centred on it in white.
 */
class TextDrawable(
    private val width: Int,
    private val height: Int,
    color: Int,
    private val text: String,
    private val square: Boolean
) : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (square) {
            canvas.drawRect(bounds, backgroundPaint)
        } else {
            // The circle fits the shorter side: bounds of 120×80 give a radius of 40, centred, so
            // it never spills out.
            val radius = minOf(bounds.width(), bounds.height()) / 2f
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, backgroundPaint)
        }
        // Text size follows the shorter side: 80 px gives a 32 px text size.
        textPaint.textSize = minOf(bounds.width(), bounds.height()) * TEXT_RATIO
        // ascent is negative, so subtracting half the sum of descent and ascent moves the baseline
        // down to centre the glyphs. A centre of 40, ascent of −30 and descent of 8 give a
        // baseline of 51.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent, since a circle leaves the corners clear and alpha may be set.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private companion object {
        const val TEXT_RATIO = 0.4f
    }
}
