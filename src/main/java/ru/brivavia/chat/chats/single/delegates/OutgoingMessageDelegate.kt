/*
 * Renders the current user's own non-media bubble messages in the message list. It works the same
 * way as the media delegate: the type check, holder inflation, swipe setup on the adapter, then
 * payload-aware binding. The difference is the views its Holder supplies to BaseHolder, which
 * include contact card views but no photo, video or attachment-info views.
 */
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

class OutgoingMessageDelegate(
    private val callback: MessagesAdapter.Callback,
    private val context: Context,
    val token: String,
    private val adapter: MessagesAdapter
) : AbstractAdapterDelegate<MessageModel, Any, OutgoingMessageDelegate.Holder>() {

    /**
     * Created once from the constructor context and shared by holder inflation and every bind
     * call.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Matches only non-media bubble messages by the current user. An own message with
     * isBubbleMessage false is declined, and so is any media message, which falls under
     * OutgoingMediaMessageDelegate's check.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int)
        = item is MessageModel && !item.isMediaMessage && item.isBubbleMessage && item.authorId == adapter.myUserId

    override fun onCreateViewHolder(parent: ViewGroup) = Holder(
        ItemMessageOutgoingBinding.inflate(inflater, parent, false), adapter, callback, context
    )

    /**
     * The adapter's swipe setup runs before the message content is bound.
     */
    override fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: MutableList<Any>) {
        adapter.onMessageSwipe(holder, item)
        // Only the first payload is examined: if it is not a Payload, null is passed, even when a
        // Payload appears later in the list.
        holder.bindMessageWithPayload(token, item, inflater, payloads.firstOrNull() as? Payload)
    }
    /**
     * Supplies BaseHolder with the views of the outgoing text layout. The reply and contact views
     * are read from the included replyContent and contactContent blocks.
     */
    class Holder(
        private val binding: ItemMessageOutgoingBinding,
        adapter: MessagesAdapter,
        callback: MessagesAdapter.Callback,
        context: Context
    ) : BaseHolder(binding.root, adapter, callback, context) {

        override val swipeLayout get() = binding.swipeLayout
        override val tvMessage get() = binding.tvMessage
        override val tvSendTime get() = binding.tvSendTime
        override val textMessageInfo get() = binding.textMessageInfo
        override val tvEdited get() = binding.tvEdited
        override val rvForwardMessages get() = binding.rvForwardMessages
        override val vgFilesContainer get() = binding.vgFilesContainer
        override val rvReactions get() = binding.rvReactions
        override val vgMessage get() = binding.vgMessage
        override val vgBubble get() = binding.vgBubble
        override val rvButtons get() = binding.rvButtons
        override val replyContent get() = binding.replyContent.replyContentRoot
        override val tvReplyAuthorName get() = binding.replyContent.tvReplyAuthorName
        override val tvReplyContent get() = binding.replyContent.tvReplyContent
        override val replyAuthorPhoto get() = binding.replyContent.replyAuthorPhoto
        override val tvReplySendTime get() = binding.replyContent.tvReplySendTime
        override val replyImagePreview get() = binding.replyContent.replyImagePreview
        /**
         * The contact card views are real here, whereas the media holder returns null for all
         * four.
         */
        override val contactContent get() = binding.contactContent.contactContentRoot
        override val contactAvatar get() = binding.contactContent.contactAvatar
        override val contactAuthor get() = binding.contactContent.contactAuthor
        override val contactPosition get() = binding.contactContent.contactPosition
        override val layoutIsSelectedFalse get() = binding.layoutIsSelectedFalse
        override val layoutIsSelectedTrue get() = binding.layoutIsSelectedTrue

        // Outgoing text messages have no attachment info or author header
        override val attachedTvEdited: TextView? get() = null
        override val attachedTvSendTime: TextView? get() = null
        override val attachmentMessageInfo: LinearLayout? get() = null
        override val authorName: TextView? get() = null
        override val authorPhoto: SimpleDraweeView? get() = null
        override val photoVideoAttachments: RecyclerView? get() = null
    }
}
