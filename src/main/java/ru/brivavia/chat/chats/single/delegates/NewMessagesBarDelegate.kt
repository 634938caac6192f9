/*
 * Renders a "new messages" divider row in a mixed chat list wherever the marker string
 * NEW_MESSAGES appears. isForViewType claims only that exact string, onCreateViewHolder inflates
 * the bar layout, and binding sets a fixed label.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.R
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate

class NewMessagesBarDelegate(
    context: Context
) : AbstractAdapterDelegate<String, Any, NewMessagesBarDelegate.Holder>() {

    companion object {
        const val NEW_MESSAGES = "NEW_MESSAGES"
    }

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // Returns false for any other string and for any non-string item.
        return item is String && item == NEW_MESSAGES
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_new_messages_bar, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: String, payloads: MutableList<Any>) {
        // The marker string only selects the row; the label shown is a string resource.
        holder.text.setText(R.string.chat_new_messages)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder. The id comes from the app module's R class, not from the
         * imported one.
         */
        val text: TextView = itemView.findViewById(ru.brivavia.app.R.id.textView)
    }
}
