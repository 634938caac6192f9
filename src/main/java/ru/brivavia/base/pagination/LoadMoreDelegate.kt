/*
 * Defines the marker item placed at the end of a paged list, together with the delegate that draws
 * it. The delegate builds its row entirely in code: a full-width padded frame with a centred
 * ProgressBar. The row carries no data, so binding does nothing.
 */
package ru.brivavia.base.pagination

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** The row that stands at the end of a paged list while its next page loads. */
object LoadMoreItem

/**
 * Shows [LoadMoreItem] as a centred progress wheel. [InfiniteScrollListener] adds and removes
 * the item.
 */
class LoadMoreDelegate : AbsListItemAdapterDelegate<LoadMoreItem, Any, LoadMoreDelegate.Holder>() {

    /**
     * LoadMoreItem is an object, so every marker in any list is the same instance and a type check
     * finds it.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is LoadMoreItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val frame = FrameLayout(parent.context).apply {
            // RecyclerView.LayoutParams because the frame is the row itself; it spans the list's
            // width and wraps the wheel's height.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Converts dp to pixels, truncating: at density 1.5, 8 dp gives 12 px on each side.
        val padding = (parent.resources.displayMetrics.density * PADDING_DP).toInt()
        frame.setPadding(padding, padding, padding, padding)
        frame.addView(
            ProgressBar(parent.context),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return Holder(frame)
    }

    /**
     * Empty on purpose: the wheel has no state that depends on the item.
     */
    override fun onBindViewHolder(item: LoadMoreItem, holder: Holder, payloads: MutableList<Any>) {
    }

    class Holder(view: FrameLayout) : RecyclerView.ViewHolder(view)

    private companion object {
        const val PADDING_DP = 8
    }
}
