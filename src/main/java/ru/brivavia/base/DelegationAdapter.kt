/*
 * Holds the list itself and forwards every RecyclerView callback to delegatesManager together with
 * that same list. This way the delegates choose view types and bind rows against exactly the items
 * the adapter counts. Delegates must be added to the manager before items are shown. Each mutator
 * pairs its list change with the matching notify call.
 */
package ru.brivavia.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A RecyclerView adapter over a list of any items; each item is shown by the first delegate of
 * [delegatesManager] that accepts it. The list changes only through the methods below, which
 * notify the RecyclerView.
 */
open class DelegationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public so that screens register their delegates here; its List<Any> type matches itemList.
     */
    val delegatesManager = AdapterDelegatesManager<List<Any>>()

    private val itemList = mutableListOf<Any>()

    /**
     * A read-only view of the live list, not a copy, so it reflects later changes.
     */
    val items: List<Any>
        get() = itemList

    fun getItem(position: Int): Any = itemList[position]

    fun addAll(newItems: List<Any>) {
        // The old size is the first new position: with 5 items, adding 3 notifies the range
        // starting at 5 with a count of 3.
        val start = itemList.size
        itemList.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun replace(item: Any, position: Int) {
        // position must lie in 0 until size, or set throws.
        itemList[position] = item
        notifyItemChanged(position)
    }

    fun replaceAll(newItems: List<Any>) {
        itemList.clear()
        itemList.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int =
        delegatesManager.getItemViewType(itemList, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(itemList, position, holder)
    }

    /**
     * Forwards the payloads, so a partial update from notifyItemChanged with a payload reaches the
     * delegate instead of a full rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(itemList, position, holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
        delegatesManager.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }
}
