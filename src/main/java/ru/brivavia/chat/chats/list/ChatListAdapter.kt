package ru.brivavia.chat.chats.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.R
import ru.brivavia.app.databinding.ItemChatBinding
import ru.brivavia.chat.extensions.text
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.utils.getMessageDate

/**
 * The rows of the chats tab: picture, title, last message (or who is typing), its time, the
 * unread badge, and the pin and delete buttons.
 */
class ChatListAdapter(
    private val viewModel: ChatsFragmentViewModel
) : RecyclerView.Adapter<ChatListAdapter.Holder>() {

    var items: List<ChatModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var typing: Map<Long, String> = emptyMap()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemChatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chat = items[position]
        val context = holder.itemView.context
        with(holder.binding) {
            viewModel.imageHelper.setChatImage(civAvatar, chat, null, R.dimen.user_photo_size_medium, viewModel.token)
            userName.text = if (chat.isFavorite) context.getString(R.string.chat_favorite_title) else chat.title
            val last = chat.lastMessage
            tvLastMessage.text = typing[chat.id]?.let { context.getString(R.string.chat_typing, it) }
                ?: last?.let { if (it.authorId == viewModel.myUserId || chat.isOneToOne) it.text else "${it.authorFullName}: ${it.text}" }
            tvDate.text = last?.createdAtString?.let { runCatching { last.createdAt.getMessageDate() }.getOrNull() }
            tvUnreadCount.isVisible = chat.unreadCount > 0
            tvUnreadCount.text = chat.unreadCount.toString()
            tvPinChat.alpha = if (chat.isPinned) 1f else 0.3f
            tvPinChat.isSelected = chat.isPinned
            tvPinChat.setOnClickListener { viewModel.onPinClick(chat) }
            tvDelete.setOnClickListener { viewModel.onDeleteClick(chat) }
            vgChat.setOnClickListener { viewModel.onChatClick(chat) }
        }
    }
}
