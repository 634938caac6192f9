package ru.brivavia.base.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object DisplayUtils {

    /**
     * The width of the display in pixels, in the current orientation.
     */
    fun getScreenWidth(context: Context): Int =
        context.resources.displayMetrics.widthPixels

    /**
     * Hides the soft keyboard of [activity]'s focused view, if it is shown.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Moves the focus to [view] and shows the soft keyboard for it.
     */
    fun requestKeyboardFocus(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
