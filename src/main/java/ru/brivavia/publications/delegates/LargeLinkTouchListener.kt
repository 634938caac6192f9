/*
 * A View.OnTouchListener that runs the same link hit test as LargeLinkMovementMethod against a
 * Spannable given at construction. It highlights the link under a press and, on release, passes a
 * SelectedLink to a callback or runs the span's onClick. The callback is stored in the companion,
 * so the factory must run before touches arrive, and each call replaces the callback for every
 * listener.
 */
package ru.brivavia.publications.delegates

import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import ru.brivavia.base.extensions.DimensionUtils

import timber.log.Timber

/**
 * buffer must be the same text the TextView lays out, because offsets from the view's layout are
 * used to look up spans in it.
 */
class LargeLinkTouchListener(private val buffer: Spannable) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Assumes the listener is attached to a TextView; any other view fails this cast.
        val widget = view as TextView
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            var innerX = x
            var innerY = y
            // Removes padding and adds scroll to get layout coordinates.
            innerX -= widget.totalPaddingLeft
            innerY -= widget.totalPaddingTop

            innerX += widget.scrollX
            innerY += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(innerY)
            val offset = layout.getOffsetForHorizontal(line, innerX.toFloat())

            // Offsets DimensionUtils.getDp(8F) to each side of the touch bound the search for
            // nearby spans.
            val nearStart = layout.getOffsetForHorizontal(line, (innerX - DimensionUtils.getDp(8F)).toFloat())
            val nearEnd = layout.getOffsetForHorizontal(line, (innerX + DimensionUtils.getDp(8F)).toFloat())

            val link = buffer.getSpans(
                nearStart,
                nearEnd,
                ClickableSpan::class.java
            )

            val extraLink = buffer.getSpans(
                nearStart,
                nearEnd,
                URLSpan::class.java
            )

            val exactLink = buffer.getSpans(
                offset,
                offset,
                URLSpan::class.java
            )

            val theLink = exactLink.firstOrNull()?.url
            Timber.i("Log: Here are link: ${theLink}")
            if (link.isNotEmpty()) {
                // Takes an exact URLSpan first, then the middle URLSpan of the window, then the
                // last ClickableSpan.
                val selectedLink = if (exactLink.isNotEmpty()) {
                    exactLink[0]
                } else if (extraLink.isNotEmpty()) {
                    extraLink[extraLink.size / 2]
                } else {
                    link.takeLast(1)[0]
                }

                if (action == MotionEvent.ACTION_UP) {
                    val url = theLink
                    // onItemSelected here is the companion field, set by the most recent
                    // getInstanceWithCallBack call. A URL comes only from a URLSpan at the exact
                    // offset.
                    if (onItemSelected != null && url != null) {
                        val linkText = buffer.subSequence(
                            buffer.getSpanStart(selectedLink),
                            buffer.getSpanEnd(selectedLink)
                        ).toString()
                        onItemSelected?.invoke(
                            SelectedLink(
                                url = url,
                                name = linkText,
                                clickableSpan = selectedLink
                            )
                        )
                    } else {
                        selectedLink!!.onClick(widget)
                    }
                    return false
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(selectedLink),
                        buffer.getSpanEnd(selectedLink)
                    )
                }
                return true
            } else {
                // With nothing near the touch, any highlight is cleared and false is returned,
                // leaving the event to the view.
                Selection.removeSelection(buffer)
            }
        }

        return false
    }

    companion object {
        private var sInstance: LargeLinkTouchListener? = null

        /**
         * A callback to notify a link clicked.
         * Invoked after ACTION_UP touch input, which resolved as a link span click.
         */
        private var onItemSelected: ((SelectedLink) -> Unit)? = null

        fun getInstanceWithCallBack(
            buffer: Spannable,
            onItemSelected: (SelectedLink) -> Unit
        ): LargeLinkTouchListener {
            // Overwrites the callback shared by all listeners, then builds a new listener for this
            // buffer.
            LargeLinkTouchListener.onItemSelected = onItemSelected
            return LargeLinkTouchListener(buffer)
        }

    }
}
