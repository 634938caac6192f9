package ru.brivavia.base.states

import android.view.View

/**
 * Shows one view of a set at a time (content, loading, error, empty), cross-fading between them.
 */
class ViewCrossFadeAnimator(private val durationMs: Long = DEFAULT_DURATION_MS) {

    private val views = mutableListOf<View>()

    /**
     * The views that [addLoadAndErrorViews] adds beside the content; null until then.
     */
    var loadView: View? = null
    var errorView: View? = null
    var emptyView: View? = null

    /**
     * Adds [view] to the set; it stays as it is until another view of the set is shown.
     */
    fun addView(view: View) {
        if (view !in views) views.add(view)
    }

    /**
     * Shows [target] and hides the other views of the set, fading when [animate] is true.
     * A view that is not in the set is added first.
     */
    fun crossFadeTo(target: View, animate: Boolean) {
        addView(target)
        views.filter { it !== target }.forEach { hide(it, animate) }
        show(target, animate)
    }

    private fun show(view: View, animate: Boolean) {
        view.animate().cancel()
        if (animate && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(durationMs).setListener(null)
        } else {
            view.alpha = 1f
            view.visibility = View.VISIBLE
        }
    }

    private fun hide(view: View, animate: Boolean) {
        view.animate().cancel()
        if (animate && view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(durationMs).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        } else {
            view.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_DURATION_MS = 200L
    }
}
