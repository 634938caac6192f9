/*
 * Shows a clickable row from the item_remove_group layout in a RecyclerView and passes taps to the
 * owner through Callback. isForViewType picks this delegate for Item entries, onCreateViewHolder
 * inflates the row and wires the click, and binding has nothing to fill since Item has no fields.
 */
package ru.brivavia.chat.chats.single.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.app.R
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate

class RemoveGroupDelegate(
    context: Context,
    private val callback: Callback
) : AbstractAdapterDelegate<RemoveGroupDelegate.Item, Any, RemoveGroupDelegate.Holder>() {

    //region Fields
    private val inflater = LayoutInflater.from(context)
    //endregion

    //region View type
    override fun isForViewType(item: Any, items: MutableList<out Any?>, position: Int): Boolean {
        // The match is on type alone, so every Item in the list gets this row.
        return item is Item
    }
    //endregion

    //region ViewHolder creation
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = inflater.inflate(R.layout.item_remove_group, parent, false)
        val holder = Holder(view)

        // The listener is set once per created holder, not on each bind, because the click needs
        // no item data.
        holder.itemView.setOnClickListener { callback.onRemoveGroupClick() }

        return holder
    }
    //endregion

    //region ViewHolder binding
    override fun onBindViewHolder(holder: Holder, item: Item, payloads: List<Any>) {
        //do nothing
    }
    //endregion

    //region Classes
    class Item
    //endregion

    //region ViewHolder
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
    //endregion

    //region Callback
    interface Callback {
        fun onRemoveGroupClick()
    }
    //endregion
}
