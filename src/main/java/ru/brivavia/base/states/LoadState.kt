package ru.brivavia.base.states

import android.view.View
import android.widget.TextView

/**
 * A screen that switches between its content ([mainView]), a loading view, an error view and an
 * empty view. Implementers call [initCrossFadeAnimator] and then [addLoadAndErrorViews] once their
 * views exist.
 */
interface LoadState {

    /**
     * The content that the load, error and empty views replace.
     */
    val mainView: View

    var viewCrossFadeAnimator: ViewCrossFadeAnimator

    /**
     * The text of the error view; set by [addLoadAndErrorViews].
     */
    var tvErrorMessage: TextView

    /**
     * Called when the user taps the error view.
     */
    fun reloadAction()

    fun initCrossFadeAnimator() {
        viewCrossFadeAnimator = ViewCrossFadeAnimator()
    }

    fun switchToMain(animation: Boolean = false) {
        viewCrossFadeAnimator.crossFadeTo(mainView, animation)
    }

    fun switchToLoad(animation: Boolean = false) {
        viewCrossFadeAnimator.loadView?.let { viewCrossFadeAnimator.crossFadeTo(it, animation) }
    }

    fun switchToError(animation: Boolean = false) {
        viewCrossFadeAnimator.errorView?.let { viewCrossFadeAnimator.crossFadeTo(it, animation) }
    }

    fun switchToEmpty(animation: Boolean = false) {
        viewCrossFadeAnimator.emptyView?.let { viewCrossFadeAnimator.crossFadeTo(it, animation) }
    }

    /**
     * Before anything is searched: the content, empty until the first results.
     */
    fun switchToSearch(animation: Boolean = false) {
        switchToMain(animation)
    }
}
