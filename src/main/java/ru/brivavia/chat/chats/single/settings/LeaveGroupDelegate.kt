/*
 * Adds a leave-group row to a RecyclerView list that holds items of any type. The delegate claims
 * only items that are instances of its own Item class and inflates R.layout.item_leave_group for
 * each of them. A click anywhere on the row is passed to the callback. Binding sets no data,
 * because the row looks the same every time.
 */
package ru.brivavia.chat.chats.single.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.app.R
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate

/**
 * Делегат для кнопки выхода из группы
 */
class LeaveGroupDelegate(
        context: Context,
        private val callback: Callback) : AbstractAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    interface Callback {
        fun onLeaveGroupClick()
    }

    /**
     * Only a marker: placing an instance in the adapter's list makes this delegate draw the row.
     */
    class Item
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val root = inflater.inflate(R.layout.item_leave_group, parent, false)
        val holder = Holder(root)
        // The click listener is attached once, when the holder is created, because the row carries
        // no per-item data to bind.
        holder.itemView.setOnClickListener { callback.onLeaveGroupClick() }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: MutableList<Any>) {
        // Casts to this delegate's own types. isForViewType accepts only Item, so only this row's
        // items arrive here.
        onBindViewHolder(holder as Holder, item as Item, payloads as List<Any>)
    }

    protected fun onBindViewHolder(holder: Holder, item: Item, payloads: List<Any>) {

    }

}
