/*
 * Draws one rounded progress bar whose filled part follows previousValue, a percentage from 0 to
 * 100. animateWidth raises that value to 100 over five seconds and redraws on each frame. It calls
 * onFinish when a run ends near full. pause and resume act on the running animation, while
 * setActivated and setInactivated cancel it and jump to full or empty.
 */
package ru.brivavia.base.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ru.brivavia.R

class StoryTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val onFinish: () -> Unit
) : View(context, attrs, defStyle) {

    private var floatAnimator: ValueAnimator? = null
    private var previousValue: Float = 0.toFloat()
    private var foregroundColor = ContextCompat.getColor(context, R.color.white)
    private var backColor = ContextCompat.getColor(context, R.color.grey400)
    private val paint: Paint = Paint()

    /**
     * A circle of diameter h at each end, joined by a rectangle between their centres, draws a
     * pill across the full width.
     */
    private fun drawBackground(canvas: Canvas?) {
        paint.style = Paint.Style.FILL
        paint.color = backColor
        val w = width.toFloat()
        val h = height.toFloat()

        canvas?.let {
            it.drawOval(0f, 0f, h, h, paint)
            it.drawOval(w - h, 0f, w, h, paint)
            it.drawRect(h / 2, 0f, w - h / 2, h, paint)
        }
    }

    private fun drawForeground(canvas: Canvas?) {
        if (previousValue == 0f) return
        paint.style = Paint.Style.FILL
        paint.color = foregroundColor
        val w = width.toFloat()
        // For example, width 200 at 50 percent gives a value of 100, so the right-hand circle ends
        // at x = 100.
        val value = (previousValue * w) / 100
        val h = height.toFloat()

        canvas?.let {
            it.drawOval(0f, 0f, h, h, paint)
            it.drawOval(value - h, 0f, value, h, paint)
            it.drawRect(h / 2, 0f, value - h / 2, h, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawForeground(canvas)
    }

    /**
     * The run starts from the current value rather than from 0, yet still lasts 5000 ms.
     */
    fun reset() {
        animateWidth()
    }

    fun setActivated() {
        // cancel ends the animation before previousValue changes, so onFinish fires here only if
        // the bar was already past 99.
        floatAnimator?.cancel()
        previousValue = 100f
        invalidate()
    }

    fun setInactivated() {
        floatAnimator?.cancel()
        previousValue = 0f
        invalidate()
    }

    fun pause() {
        floatAnimator?.pause()
    }

    fun resume() {
        floatAnimator?.resume()
    }

    private fun animateWidth() {
        floatAnimator = ValueAnimator.ofFloat(previousValue, 100f).also {
            it.duration = 5000L
            it.addUpdateListener { value ->
                previousValue = value.animatedValue as Float
                invalidate()
            }

            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // This check lets a cancelled run end without calling onFinish, since
                    // cancelling also ends the animation.
                    if (previousValue > 99) onFinish.invoke()
                }
            })
            it.start()
        }
    }
}
