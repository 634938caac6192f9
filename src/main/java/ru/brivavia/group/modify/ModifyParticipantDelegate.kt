/*
 * Shows UserViewModel entries of a mixed-type list as RecyclerView rows with an avatar and
 * formatted name, and reports row taps through Callback. onCreateViewHolder inflates the row and
 * attaches the click listener once per holder; onBindViewHolder refills the views for each item.
 */
package ru.brivavia.group.modify

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.app.databinding.ItemCreateGroupParticipantBinding
import ru.brivavia.base.FullNameSpannable
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.group.modify.addparticipant.UserViewModel

import timber.log.Timber

class ModifyParticipantDelegate(
    context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<UserViewModel, Any, ModifyParticipantDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Claims only UserViewModel items; other item types in the shared list are left for other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is UserViewModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemCreateGroupParticipantBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            // Reads bindingAdapterPosition at tap time, so it stays correct after the holder is
            // recycled; it can be NO_POSITION (-1) while the row is being removed.
            itemView.onClick { callback.onItemClick(bindingAdapterPosition) }
        }
    }

    /**
     * payloads is ignored, so partial updates redo the full bind.
     */
    override fun onBindViewHolder(item: UserViewModel, viewHolder: Holder, payloads: MutableList<Any>) {

        Timber.d("Log: onBindViewHolder avatarUrl ${item.avatarUrl}")
        ImageLoader.setPlaceholderImage(
            viewHolder.ivAvatar,
            item.name,
            item.avatarUrl,
            R.dimen.user_photo_size_medium,
            item.avatarColor
        )

        viewHolder.tvName.text = FullNameSpannable.construct(item.name)
    }

    class Holder(binding: ItemCreateGroupParticipantBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: SimpleDraweeView = binding.ivAvatar
        val tvName: TextView = binding.tvName
    }

    /**
     * Passes only the position, so the receiver must map it to its own item.
     */
    interface Callback {
        fun onItemClick(adapterPosition: Int)
    }

}
