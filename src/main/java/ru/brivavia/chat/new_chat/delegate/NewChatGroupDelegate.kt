/*
 * Shows a single fixed "new group" row in a list built from adapter delegates. It claims only
 * NewChatGroup items, inflates item_new_group and forwards a tap on the row to
 * Callback.onNewGroupClick. Binding does nothing because the row reads no data from its item.
 */
package ru.brivavia.chat.new_chat.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R

class NewChatGroupDelegate(context: Context,
                           private val callback: Callback)
    : AbsListItemAdapterDelegate<NewChatGroup, Any, NewChatGroupDelegate.Holder>() {

    interface Callback {
        fun onNewGroupClick()
    }

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is NewChatGroup
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_new_group, parent, false)
        val holder = Holder(view)
        // The listener is set once per holder at creation, since the action never depends on the
        // bound item.
        holder.itemView.setOnClickListener {
            callback.onNewGroupClick()
        }
        return holder
    }

    override fun onBindViewHolder(item: NewChatGroup, holder: Holder, payloads: MutableList<Any>) {
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
