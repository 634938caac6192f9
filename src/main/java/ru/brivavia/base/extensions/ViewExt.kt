package ru.brivavia.base.extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a tap, and ignores further taps on this view for [DEFAULT_DELAY_MS], so a
 * double tap does not start the action twice.
 */
fun View.onClickDebounce(action: (View) -> Unit) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt >= DEFAULT_DELAY_MS) {
            lastClickAt = now
            action(view)
        }
    }
}

/**
 * Runs [action] on a tap.
 */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
