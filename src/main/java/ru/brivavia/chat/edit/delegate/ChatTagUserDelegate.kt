/*
 * Renders each ChatUser in a mixed RecyclerView list as a compact row with name, job position, an
 * online dot and an avatar. The adapter-delegate base class calls isForViewType to route items
 * here, onCreateViewHolder once per new row and onBindViewHolder on every (re)bind. A row tap is
 * reported to Callback only as the adapter position, so the caller must map it back to its own
 * list.
 */
package ru.brivavia.chat.edit.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.ChatUser

import timber.log.Timber

class ChatTagUserDelegate(
        context: Context,
        private val callback: Callback,
        val selfUserId: Long
) : AbsListItemAdapterDelegate<ChatUser, Any, ChatTagUserDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Claims any ChatUser, whatever its position or neighbouring items.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ChatUser
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_chat_tag_user, parent, false))
        // The listener is attached once per holder and reads bindingAdapterPosition at tap time,
        // so it reports the row's current position even after items move, or
        // RecyclerView.NO_POSITION if the row is no longer bound.
        holder.itemView.setOnClickListener { callback.onUserClick(holder.bindingAdapterPosition) }

        return holder
    }

    override fun onBindViewHolder(item: ChatUser, holder: Holder, payloads: MutableList<Any>) {
        Timber.d("Log: Chat info user ${item.fullName} - ${item}")
        // Views are looked up again on every bind because Holder caches nothing.
        holder.itemView.findViewById<TextView>(ru.brivavia.app.R.id.userTagName).text = item.fullName
        holder.itemView.findViewById<TextView>(ru.brivavia.app.R.id.userTagPosition).text = item.position
        holder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.ivOnlineStatus).apply {
            // Online state is read only at bind time, so the dot changes only when the row is
            // rebound; both visibilities are set because recycled rows keep the previous state.
            visibility = if (OnlineUsersHolder.isOnline(item.id)) View.VISIBLE else View.GONE
        }
        ImageLoader.setPlaceholderImage(
            image = holder.itemView.findViewById<SimpleDraweeView>(ru.brivavia.app.R.id.userIcon),
            letter = item.fullName,
            url = item.avatarUrl,
            resizeCircleTargetDimen = R.dimen.user_photo_message
        )
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface Callback {
        fun onUserClick(position: Int)
    }
}
