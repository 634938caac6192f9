package ru.brivavia.base.states

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Puts a loading view, an error view (its text is [LoadState.tvErrorMessage]; a tap calls
 * [LoadState.reloadAction]) and, when [emptyText] is given, an empty view in the place of
 * [LoadState.mainView]. The content and the three views share a FrameLayout that takes the
 * content's place and layout params; a SwipeRefreshLayout around the content is kept as a whole.
 * The content stays shown until a switchTo… call.
 */
fun LoadState.addLoadAndErrorViews(context: Context, @StringRes emptyText: Int? = null) {
    val content = mainView.let { if (it.parent is SwipeRefreshLayout) it.parent as View else it }
    val parent = content.parent as? ViewGroup
        ?: throw IllegalStateException("The main view of a LoadState must have a parent")

    val container = FrameLayout(context)
    val index = parent.indexOfChild(content)
    val layoutParams = content.layoutParams
    parent.removeViewAt(index)
    container.addView(content, matchParent())
    parent.addView(container, index, layoutParams)

    val padding = (16 * context.resources.displayMetrics.density).toInt()

    val loadView = FrameLayout(context).apply {
        addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        isClickable = true
        visibility = View.GONE
    }

    val errorText = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(padding, padding, padding, padding)
    }
    val errorView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(
            errorText,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        setOnClickListener { reloadAction() }
        visibility = View.GONE
    }

    container.addView(loadView, matchParent())
    container.addView(errorView, matchParent())
    tvErrorMessage = errorText

    viewCrossFadeAnimator.addView(mainView)
    viewCrossFadeAnimator.addView(loadView)
    viewCrossFadeAnimator.addView(errorView)
    viewCrossFadeAnimator.loadView = loadView
    viewCrossFadeAnimator.errorView = errorView

    if (emptyText != null) {
        val emptyView = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setText(emptyText)
            visibility = View.GONE
        }
        container.addView(emptyView, matchParent())
        viewCrossFadeAnimator.addView(emptyView)
        viewCrossFadeAnimator.emptyView = emptyView
    }
}

private fun matchParent() =
    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
