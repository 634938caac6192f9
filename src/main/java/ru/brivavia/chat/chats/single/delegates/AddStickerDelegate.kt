/*
 * Renders the add-sticker entry in a delegate-based list: isForViewType claims only AddStickerItem
 * values, each created row inflates a fixed layout and reports clicks to the callback, and binding
 * changes nothing.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.app.R
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate

class AddStickerDelegate(context: Context, private val callback: (id: Int, position: Int) -> Unit) :
    AbstractAdapterDelegate<AddStickerItem, Any, AddStickerDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is AddStickerItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_sticker_add, parent, false)
        return Holder(view).apply {
            this.itemView.setOnClickListener {
                // Passes the clicked view's own id and the holder's adapter position as read at
                // click time, so the position follows later inserts or moves rather than the slot
                // at creation.
                callback.invoke(it.id, this.adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, item: AddStickerItem, payloads: MutableList<Any>) {

    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
