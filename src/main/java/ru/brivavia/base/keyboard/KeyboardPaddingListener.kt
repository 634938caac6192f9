/*
 * Keeps the content view's bottom padding equal to the gap between the display height and the
 * bottom of the window's visible frame, such as the area a soft keyboard covers. It recomputes
 * this on each global layout of the decor view. The listener is registered in init and by
 * enable(), and removed by disable(). Below Lollipop none of this runs.
 */
package ru.brivavia.base.keyboard

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

/**
 * NEVER FORGET TO CALL enable() and disable() IN
 * ON RESUME AND ON LEFT Activity-Container
 */
class KeyboardPaddingListener(act: Activity, private val contentView: View) {
    companion object {
        private const val MIN_VERSION = Build.VERSION_CODES.LOLLIPOP
    }

    private var decorView: View = act.window.decorView

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        // r will be populated with the coordinates of your view that area still visible.
        decorView.getWindowVisibleDisplayFrame(r)

        // For example, a display of 1920 px with a visible bottom of 1200 gives a padding of 720,
        // and when they match the padding goes back to 0. Left, top and right padding are set to
        // zero in both cases.
        val heightDiff = decorView.context.resources.displayMetrics.heightPixels - r.bottom
        if (heightDiff != 0) {
            if (contentView.paddingBottom != heightDiff) {
                contentView.setPadding(0, 0, 0, heightDiff)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= MIN_VERSION) {
            decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    fun enable() {
        if (Build.VERSION.SDK_INT >= MIN_VERSION) {
            // Removing first keeps enable() from adding a second copy on top of the registration
            // made in init.
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    fun disable() {
        if (Build.VERSION.SDK_INT >= MIN_VERSION) {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }
}
