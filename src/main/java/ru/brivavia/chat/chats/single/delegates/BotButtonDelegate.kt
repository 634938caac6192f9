/*
 * Adapter delegate that shows Button items as tappable rows in a RecyclerView whose items are of
 * mixed types. It claims an item only when it is a Button, inflates item_bot_button once per
 * holder, sets the button text on each bind, and passes the tapped row's adapter position to the
 * callback.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.R
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.domain.messenger.message.Button

class BotButtonDelegate(
    context: Context,
    val callback: (position: Int) -> Unit
) : AbstractAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Button
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_bot_button, parent, false))

        // Ignores repeated clicks until the delay has passed
        holder.llBase.setOnClickListener(object : View.OnClickListener {
            private val delayMs = DEFAULT_DELAY_MS
            // Each holder gets its own listener, so this flag throttles one row only, and other
            // rows stay clickable meanwhile.
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at tap time rather than bind time, so it follows later
                    // moves of the row, and it can be RecyclerView.NO_POSITION (-1) while the
                    // holder has no current adapter position.
                    callback(holder.bindingAdapterPosition)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: MutableList<Any>) {
        onBindViewHolder(holder as Holder, item as Button, payloads)
    }

    protected fun onBindViewHolder(holder: Holder, item: Button, payloads: MutableList<Any>) {
        holder.text.text = item.text
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.tvButton)
        var llBase: RelativeLayout = itemView.findViewById(R.id.llBase)
    }

}
