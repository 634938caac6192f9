/*
 * A LinkMovementMethod that matches a touch to a link within a horizontal window around the touch
 * point. On press it highlights the link; on release it either hands a SelectedLink to a callback
 * or runs the span's own onClick. The callback lives on the instance, and the companion hands out
 * either one shared instance or a fresh instance for chat.
 */
package ru.brivavia.publications.delegates

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

import ru.brivavia.base.extensions.DimensionUtils

import timber.log.Timber

/**
 * MovementMethod, that give you ability to interact with url links and any other clickable spans
 * with 8dp width in each direction.
 * Also, you will get a callback, with the properties of a clicked link.
 *
 * USE: textView.movementMethod = LargeLinkMovementMethod.getInstance()
 * or textView.movementMethod = LargeLinkMovementMethod.getInstanceWithCallBack { }
 */
class LargeLinkMovementMethod : LinkMovementMethod() {

    /**
     * A callback to notify a link clicked.
     * Invoked after ACTION_UP touch input, wich resolved as a link span click.
     */
    var onItemLinkSelected: ((SelectedLink) -> Unit)? = null

    /**
     * Only ACTION_DOWN and ACTION_UP are handled here. Other actions, and presses with no span
     * near them, fall through to LinkMovementMethod.
     */
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            var innerX = x
            var innerY = y
            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, so a tap at x=120 with 16 left padding and no scroll lands at 104.
            innerX -= widget.totalPaddingLeft
            innerY -= widget.totalPaddingTop

            innerX += widget.scrollX
            innerY += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(innerY)
            val offset = layout.getOffsetForHorizontal(line, innerX.toFloat())
            // The window reaches DimensionUtils.getDp(8F) to each side. If that returns 16, innerX
            // 104 probes character offsets at x 88 and 120 on the same line.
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

            // Only a URLSpan covering the exact touch offset gives a URL. Spans found only through
            // the wider window leave it null.
            val theLink = exactLink.firstOrNull()?.url
            Timber.i("Log: Here are link: ${theLink}")
            if (link.isNotEmpty()) {
                // Picks the span in this order: a URLSpan at the exact offset, else the middle
                // URLSpan in the window (index 1 of 3), else the last ClickableSpan found.
                val selectedLink = if (exactLink.isNotEmpty()) {
                    exactLink[0]
                } else if (extraLink.isNotEmpty()) {
                    extraLink[extraLink.size / 2]
                } else {
                    link.takeLast(1)[0]
                }

                if (action == MotionEvent.ACTION_UP) {
                    val url = theLink
                    // The callback fires only when it is set and a URL was found at the exact
                    // offset. Otherwise the chosen span handles the click itself.
                    if (onItemLinkSelected != null && url != null) {
                        val linkText = buffer.subSequence(
                            buffer.getSpanStart(selectedLink),
                            buffer.getSpanEnd(selectedLink)
                        ).toString()
                        onItemLinkSelected?.invoke(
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
                Selection.removeSelection(buffer)
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Created on first use and shared by every caller of getInstance and
         * getInstanceWithCallBack.
         */
        private var sInstance: LargeLinkMovementMethod? = null

        private var onPublicationItemSelected: ((SelectedLink) -> Unit)? = null
        private var onChatItemSelected: ((SelectedLink) -> Unit)? = null


        fun getInstance(): MovementMethod {
            if (sInstance == null)
                sInstance = LargeLinkMovementMethod()
            return sInstance!!
        }

        /**
         * Sets the callback on the shared instance, so the latest call applies to every TextView
         * using it, including those that got it through getInstance.
         */
        fun getInstanceWithCallBack(onItemSelected: (SelectedLink) -> Unit): MovementMethod {
            onPublicationItemSelected = onItemSelected
            if (sInstance == null)
                sInstance = LargeLinkMovementMethod()
            sInstance?.onItemLinkSelected = onPublicationItemSelected
            return sInstance!!
        }

        /**
         * Builds a new instance on each call, so later calls never replace its callback.
         */
        fun getChatInstanceWithCallBack(onItemSelected: (SelectedLink) -> Unit): MovementMethod {
            onChatItemSelected = onItemSelected
            val newInstance = LargeLinkMovementMethod()
            newInstance.onItemLinkSelected = onChatItemSelected
            return newInstance
        }
    }

}
