/*
 * Renders each ChatUser in a mixed RecyclerView list as a full member row: name, position,
 * subdivision, online dot, admin badge, avatar and an optional dots button. Listeners are attached
 * once in onCreateViewHolder and report adapter positions to Callback. A plain tap goes to
 * onUserClick, while a long press and a tap on the dots both go to proceedLongClick.
 * onBindViewHolder resets every view's visibility on each bind, so recycled rows show no leftover
 * state.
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

class ChatUserDelegate(
    context: Context,
    private val callback: Callback,
    private val isWithDots: Boolean = false,
    val selfUserId: Long
) : AbsListItemAdapterDelegate<ChatUser, Any, ChatUserDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ChatUser
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_chat_info, parent, false))
        holder.itemView.setOnClickListener { callback.onUserClick(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            callback.proceedLongClick(holder.bindingAdapterPosition)
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return@setOnLongClickListener true
        }
        // The dots button leads to the same action as a long press, giving a visible alternative
        // to the gesture.
        holder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.ivDots).setOnClickListener {
            callback.proceedLongClick(holder.bindingAdapterPosition)
        }

        return holder
    }

    override fun onBindViewHolder(item: ChatUser, holder: Holder, payloads: MutableList<Any>) {
        Timber.d("Log: Chat info user ${item.fullName} - isAdmin = ${item.isAdmin} - ${item}")
        holder.itemView.findViewById<TextView>(ru.brivavia.app.R.id.username).text = item.fullName
        // Empty or null position and subdivision hide their lines instead of leaving blank space.
        holder.updateTextView(holder.itemView.findViewById(ru.brivavia.app.R.id.tvPosition), item.position)
        holder.updateTextView(holder.itemView.findViewById(ru.brivavia.app.R.id.tvSubdivision), item.subdivisionTitle)
        holder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.ivOnlineStatus).apply {
            visibility = if (OnlineUsersHolder.isOnline(item.id)) View.VISIBLE else View.GONE
        }
        holder.itemView.findViewById<TextView>(ru.brivavia.app.R.id.tvGroupAdmin).apply {
            // The admin badge follows item.isAdmin and is reset on every bind for recycled rows.
            visibility = if (item.isAdmin) View.VISIBLE else View.GONE
        }
        holder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.ivDots).apply {
            // The dots button appears only when enabled and the row is not the current user; e.g.
            // selfUserId 42 and item.id 42 give GONE even with isWithDots true.
            visibility = if (isWithDots && item.id != selfUserId) View.VISIBLE else View.GONE
        }
        ImageLoader.setPlaceholderImage(
            image = holder.itemView.findViewById<SimpleDraweeView>(ru.brivavia.app.R.id.authorPhoto),
            letter = item.fullName,
            url = item.avatarUrl,
            resizeCircleTargetDimen = R.dimen.user_photo_contact,
            avatarColor = item.avatarColor
        )
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Sets visibility in both branches so a recycled row never keeps the previous user's
         * state. Hidden views keep their old text, which is harmless while they stay GONE.
         */
        fun updateTextView(textView: TextView, text: String?) {
            if (text.isNullOrEmpty())
                textView.visibility = View.GONE
            else
                textView.apply {
                    visibility = View.VISIBLE
                    textView.text = text
                }
        }
    }

    interface Callback {
        fun onUserClick(position: Int)
        fun proceedLongClick(position: Int)
    }
}
