package ru.brivavia.user.settings.photo

import android.view.View

/** A click listener that ignores further clicks for [delayMs] after one that it passed on. */
class DelayedClickListener(private val delayMs: Long, private val onClick: (View) -> Unit) : View.OnClickListener {

    private var lastClickMs = 0L

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickMs < delayMs) return
        lastClickMs = now
        onClick.invoke(view)
    }
}
