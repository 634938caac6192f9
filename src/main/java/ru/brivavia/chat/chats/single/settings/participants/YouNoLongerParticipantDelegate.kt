/*
 * An adapter delegate that renders a marker Item as a fixed row, inflated from
 * item_no_longer_participant. It claims any list element that is an Item and binds nothing,
 * because the row carries no data.
 */
package ru.brivavia.chat.chats.single.settings.participants

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.app.R

class YouNoLongerParticipantDelegate(context: Context) : AbsListItemAdapterDelegate<YouNoLongerParticipantDelegate.Item, Any, YouNoLongerParticipantDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Matches by type alone, so every Item instance in the list gets this row.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_no_longer_participant, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
    }

    class Item

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
