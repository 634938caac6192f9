package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.app.databinding.ItemMessageMediaOutgoingBinding
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Renders media messages written by the current user. Text messages from the same author go to
 * OutgoingMessageDelegate instead.
 */
class OutgoingMediaMessageDelegate(
    private val callback: MessagesAdapter.Callback,
    private val context: Context,
    val token: String,
    private val adapter: MessagesAdapter
) : AbstractAdapterDelegate<MessageModel, Any, OutgoingMediaMessageDelegate.Holder>() {

    /**
     * Created once per delegate and shared by every holder and every bind call.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Matches only when authorId equals adapter.myUserId and the item is media.
     * OutgoingMessageDelegate requires !isMediaMessage, so the two delegates never claim the same
     * item.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int)
        = item is MessageModel && item.isMediaMessage && item.authorId == adapter.myUserId

    override fun onCreateViewHolder(parent: ViewGroup) = Holder(
        ItemMessageMediaOutgoingBinding.inflate(inflater, parent, false), adapter, callback, context
    )

    override fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: MutableList<Any>) {
        // Runs on every bind, including rebinds of a reused holder, before the content is bound.
        adapter.onMessageSwipe(holder, item)
        holder.bindMessageWithPayload(token, item, inflater, payloads.getOrNull(holder.bindingAdapterPosition) as? Payload)
    }
    /**
     * Maps this layout's views onto BaseHolder's slots. The attachment send time and edited mark
     * live in the included attachment info layout, separate from tvSendTime and tvEdited.
     */
    class Holder(
        private val binding: ItemMessageMediaOutgoingBinding,
        adapter: MessagesAdapter,
        callback: MessagesAdapter.Callback,
        context: Context
    ) : BaseHolder(binding.root, adapter, callback, context) {

        override fun getSwipeLayout() = binding.swipeLayout
        override fun getTvMessage() = binding.tvMessage
        override fun getTvSendTime() = binding.tvSendTime
        override fun getTextMessageInfo() = binding.textMessageInfo
        override fun getAttachmentMessageInfo() = binding.attachmentMessageInfo.llMediaMessageInfo
        override fun getTvEdited() = binding.tvEdited
        override fun getRvForwardMessages() = binding.rvForwardMessages
        override fun getVgFilesContainer() = binding.vgFilesContainer
        override fun getPhotoVideoAttachments() = binding.photoVideoAttachments
        override fun getAttachedTvSendTime() = binding.attachmentMessageInfo.attachedTvSendTime
        override fun getAttachedTvEdited() = binding.attachmentMessageInfo.attachedTvEdited
        override fun getRvReactions() = binding.rvReactions
        override fun getVgMessage() = binding.vgMessage
        override fun getVgBubble() = binding.vgBubble
        override fun getRvButtons() = binding.rvButtons
        override fun getReplyContent() = binding.replyContent.replyContentRoot
        override fun getTvReplyAuthorName() = binding.replyContent.tvReplyAuthorName
        override fun getReplyAuthorPhoto() = binding.replyContent.replyAuthorPhoto
        override fun getTvReplySendTime() = binding.replyContent.tvReplySendTime
        override fun getTvReplyContent() = binding.replyContent.tvReplyContent
        override fun getReplyImagePreview() = binding.replyContent.replyImagePreview
        override fun getLayoutIsSelectedFalse() = binding.layoutIsSelectedFalse
        override fun getLayoutIsSelectedTrue() = binding.layoutIsSelectedTrue

        // Outgoing media messages show neither author info nor contact cards
        override fun getAuthorName(): TextView? = null
        override fun getAuthorPhoto(): SimpleDraweeView? = null
        override fun getContactAuthor(): TextView? = null
        override fun getContactAvatar(): SimpleDraweeView? = null
        override fun getContactContent(): ConstraintLayout? = null
        override fun getContactPosition(): TextView? = null
    }
}
