package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.app.databinding.ItemMessageOutgoingBinding
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Renders non-media bubble messages by the current user. An own message that is neither media nor
 * a bubble matches neither outgoing delegate.
 */
class OutgoingMessageDelegate(
    private val callback: MessagesAdapter.Callback,
    private val context: Context,
    val token: String,
    private val adapter: MessagesAdapter
) : AbstractAdapterDelegate<MessageModel, Any, OutgoingMessageDelegate.Holder>() {

    /**
     * Built once from the delegate's context and reused for holder creation and binding.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * All three conditions must hold. The !isMediaMessage check leaves media items to
     * OutgoingMediaMessageDelegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int)
        = item is MessageModel && !item.isMediaMessage && item.isBubbleMessage && item.authorId == adapter.myUserId

    override fun onCreateViewHolder(parent: ViewGroup) = Holder(
        ItemMessageOutgoingBinding.inflate(inflater, parent, false), adapter, callback, context
    )

    override fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: MutableList<Any>) {
        // Runs on every bind, including rebinds of a reused holder, before the content is bound.
        adapter.onMessageSwipe(holder, item)
        holder.bindMessageWithPayload(token, item, inflater, payloads.getOrNull(holder.bindingAdapterPosition) as? Payload)
    }
    /**
     * Unlike the media holder, this layout has a contact card but no photo/video list or
     * attachment info block, so those getters return null.
     */
    class Holder(
        private val binding: ItemMessageOutgoingBinding,
        adapter: MessagesAdapter,
        callback: MessagesAdapter.Callback,
        context: Context
    ) : BaseHolder(binding.root, adapter, callback, context) {

        override fun getSwipeLayout() = binding.swipeLayout
        override fun getTvMessage() = binding.tvMessage
        override fun getTvSendTime() = binding.tvSendTime
        override fun getTextMessageInfo() = binding.textMessageInfo
        override fun getTvEdited() = binding.tvEdited
        override fun getRvForwardMessages() = binding.rvForwardMessages
        override fun getVgFilesContainer() = binding.vgFilesContainer
        override fun getRvReactions() = binding.rvReactions
        override fun getVgMessage() = binding.vgMessage
        override fun getVgBubble() = binding.vgBubble
        override fun getRvButtons() = binding.rvButtons
        override fun getReplyContent() = binding.replyContent.replyContentRoot
        override fun getTvReplyAuthorName() = binding.replyContent.tvReplyAuthorName
        override fun getTvReplyContent() = binding.replyContent.tvReplyContent
        override fun getReplyAuthorPhoto() = binding.replyContent.replyAuthorPhoto
        override fun getTvReplySendTime() = binding.replyContent.tvReplySendTime
        override fun getReplyImagePreview() = binding.replyContent.replyImagePreview
        /**
         * Contact card views all come from the included contactContent layout.
         */
        override fun getContactContent() = binding.contactContent.contactContentRoot
        override fun getContactAvatar() = binding.contactContent.contactAvatar
        override fun getContactAuthor() = binding.contactContent.contactAuthor
        override fun getContactPosition() = binding.contactContent.contactPosition
        override fun getLayoutIsSelectedFalse() = binding.layoutIsSelectedFalse
        override fun getLayoutIsSelectedTrue() = binding.layoutIsSelectedTrue

        // Outgoing text messages have no attachment info or author header
        override fun getAttachedTvEdited(): TextView? = null
        override fun getAttachedTvSendTime(): TextView? = null
        override fun getAttachmentMessageInfo(): LinearLayout? = null
        override fun getAuthorName(): TextView? = null
        override fun getAuthorPhoto(): SimpleDraweeView? = null
        override fun getPhotoVideoAttachments(): RecyclerView? = null
    }
}
