/*
 * Draws the "show previous comments" row, which swaps its text for a progress bar while older
 * comments load. Each holder gets a click listener that drops repeated taps arriving within
 * DEFAULT_DELAY_MS of the last accepted one, then passes the adapter position to the callback.
 * Whether the row is loading comes only from the Item, so the owner shows progress by putting a
 * new Item with isLoading set into the list and rebinding it.
 */
package ru.brivavia.publications.publication.delegates

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS

class ShowPrevCommentsDelegate(context: Context,
                               private val callback: (Int) -> Unit) :
    AbsListItemAdapterDelegate<ShowPrevCommentsDelegate.Item, Any, ShowPrevCommentsDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_show_prev_comments, parent, false)
        val holder = Holder(view)
        val delayMs = DEFAULT_DELAY_MS
        // The throttle state lives inside this listener object, so each holder keeps its own
        // last-click time, and it survives rebinding to other items.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                // Ignore clicks that follow the previous one within delayMs
                if (now - lastClickTime < delayMs) return
                // Only accepted clicks update the timestamp: with rapid taps, one tap still passes
                // every delayMs, counting from the last accepted tap.
                lastClickTime = now
                callback.invoke(holder.bindingAdapterPosition)
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Exactly one of the two views is visible in either state, so a recycled holder never
        // shows both text and spinner.
        if (item.isLoading) {
            holder.tvShowPrevComments.visibility = View.GONE
            holder.pbMoreComments.visibility = View.VISIBLE
        } else {
            holder.tvShowPrevComments.visibility = View.VISIBLE
            holder.pbMoreComments.visibility = View.GONE
        }
    }

    /**
     * isLoading defaults to false, so Item() gives the clickable text state.
     */
    class Item(
        val isLoading: Boolean = false
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvShowPrevComments = itemView.findViewById(R.id.tvShowPrevComments) as TextView
        val pbMoreComments = itemView.findViewById(R.id.pbMoreComments) as ProgressBar
    }
}
