package ru.brivavia.chat.chats.single.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.brivavia.app.databinding.ItemMessageSearchBinding
import ru.brivavia.base.BaseAdapter
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * The messages found by a search in a chat, one [SearchMessageViewHolder] row each. Taps go to
 * [callback]: on a link of a message, or on the row itself.
 */
class ChatMessageListAdapter(
    private val callback: ChatAdapterCallback
) : BaseAdapter<MessageModel, SearchMessageViewHolder>() {

    interface ChatAdapterCallback {
        fun onMessageLinkClick(link: String)
        fun onMessageClick(message: MessageModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMessageViewHolder {
        val binding = ItemMessageSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchMessageViewHolder(binding.root, callback)
    }

    override fun onBindViewHolder(holder: SearchMessageViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
