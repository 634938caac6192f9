/*
 * Renders user rows in a share-contact list and keeps a single selection among them.
 * onCreateViewHolder inflates each row and attaches a click handler. That handler looks up the
 * clicked item through the adapter, reports it to the Callback and moves the selection mark from
 * the remembered row view to the clicked one. The handler shares selectedItem and currentItemView
 * with onBindViewHolder, which re-derives the mark for every bound row, so a recycled row shows it
 * only when it holds the selected user.
 */
package ru.brivavia.chat.chats.sharecontact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.FullNameSpannable
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.group.modify.addparticipant.UserViewModel

class ShareContactDelegate(
    context: Context,
    private val adapter: DelegationAdapter,
    private val callback: Callback
) :
    AbsListItemAdapterDelegate<UserViewModel, Any, ShareContactDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Row view that currently shows the selection mark; the click handler hides the mark here
     * before marking the new row.
     */
    private var currentItemView: View? = null
    private var selectedItem: UserViewModel? = null

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is UserViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder =
            Holder(inflater.inflate(R.layout.item_share_contact, parent, false))

        val itemView = holder.itemView

        itemView.onClick {
            // The position is read when the click happens, not when the holder is created, because
            // the same holder is rebound to different items as the list scrolls.
            val item = adapter.getItem(holder.bindingAdapterPosition) as UserViewModel
            callback.onItemClick(item)
            // Single selection: hide the mark on the previously selected item and show it on this one
            currentItemView?.findViewById<ImageView>(ru.brivavia.app.R.id.checkboxSingleSelect)
                ?.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.checkboxSingleSelect).visibility =
                View.VISIBLE
            currentItemView = holder.itemView
            selectedItem = item
        }

        return holder
    }

    override fun onBindViewHolder(
        item: UserViewModel,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        ImageLoader.setPlaceholderImage(
            viewHolder.ivAvatar,
            item.name,
            item.avatarUrl,
            R.dimen.user_participant_photo,
            item.avatarColor
        )

        viewHolder.tvName.text = FullNameSpannable.construct(item.name)
        // Before the first click selectedItem is null, so no row is marked; afterwards the match
        // relies on UserViewModel equality.
        val isSelected = selectedItem != null && item == selectedItem
        viewHolder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.checkboxSingleSelect).visibility =
            if (isSelected) View.VISIBLE else View.GONE
        // Re-pointing currentItemView at the freshly bound view lets the next click clear the mark
        // on the row that actually displays it.
        if (isSelected) currentItemView = viewHolder.itemView

    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: SimpleDraweeView = view.findViewById(ru.brivavia.app.R.id.ivAvatar)
        val tvName: TextView = view.findViewById(ru.brivavia.app.R.id.tvName)
    }

    interface Callback {
        fun onItemClick(userViewModel: UserViewModel)
    }
}
