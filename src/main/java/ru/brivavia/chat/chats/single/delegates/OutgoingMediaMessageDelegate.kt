/*
 * Renders the current user's own media messages in the message list. isForViewType decides which
 * items this delegate takes. onCreateViewHolder inflates the outgoing media layout into a Holder.
 * onBindViewHolder lets the adapter set up swipe handling, then binds the message with an optional
 * Payload. Holder hands BaseHolder the concrete views of this layout.
 */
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
 * The callback, context and adapter are forwarded to every Holder created here, and token is
 * passed on each bind.
 */
class OutgoingMediaMessageDelegate(
    private val callback: MessagesAdapter.Callback,
    private val context: Context,
    val token: String,
    private val adapter: MessagesAdapter
) : AbstractAdapterDelegate<MessageModel, Any, OutgoingMediaMessageDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused both to inflate holders and inside
     * bindMessageWithPayload.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Takes only MessageModel items that are media messages written by the current user: a media
     * message whose authorId equals adapter.myUserId matches, while the same message from anyone
     * else does not.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int)
        = item is MessageModel && item.isMediaMessage && item.authorId == adapter.myUserId

    /**
     * attachToParent is false because the list attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = Holder(
        ItemMessageMediaOutgoingBinding.inflate(inflater, parent, false), adapter, callback, context
    )

    /**
     * All payloads are scanned and the first one that is a Payload is passed, or null if there is
     * none, so unrelated payload objects are skipped.
     */
    override fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: MutableList<Any>) {
        adapter.onMessageSwipe(holder, item)
        holder.bindMessageWithPayload(token, item, inflater, payloads.firstOrNull { it is Payload } as? Payload)
    }
    /**
     * Each overridden property reads the binding again on every access instead of caching a view.
     */
    class Holder(
        private val binding: ItemMessageMediaOutgoingBinding,
        adapter: MessagesAdapter,
        callback: MessagesAdapter.Callback,
        context: Context
    ) : BaseHolder(binding.root, adapter, callback, context) {

        override val swipeLayout get() = binding.swipeLayout
        override val tvMessage get() = binding.tvMessage
        override val tvSendTime get() = binding.tvSendTime
        override val textMessageInfo get() = binding.textMessageInfo
        /**
         * In the media layout the info block, attached send time and attached edited mark come
         * from the included attachmentMessageInfo block, not the top-level binding.
         */
        override val attachmentMessageInfo get() = binding.attachmentMessageInfo.llMediaMessageInfo
        override val tvEdited get() = binding.tvEdited
        override val rvForwardMessages get() = binding.rvForwardMessages
        override val vgFilesContainer get() = binding.vgFilesContainer
        override val photoVideoAttachments get() = binding.photoVideoAttachments
        override val attachedTvSendTime get() = binding.attachmentMessageInfo.attachedTvSendTime
        override val attachedTvEdited get() = binding.attachmentMessageInfo.attachedTvEdited
        override val rvReactions get() = binding.rvReactions
        override val vgMessage get() = binding.vgMessage
        override val vgBubble get() = binding.vgBubble
        override val rvButtons get() = binding.rvButtons
        override val replyContent get() = binding.replyContent.replyContentRoot
        override val tvReplyAuthorName get() = binding.replyContent.tvReplyAuthorName
        override val replyAuthorPhoto get() = binding.replyContent.replyAuthorPhoto
        override val tvReplySendTime get() = binding.replyContent.tvReplySendTime
        override val tvReplyContent get() = binding.replyContent.tvReplyContent
        override val replyImagePreview get() = binding.replyContent.replyImagePreview
        override val layoutIsSelectedFalse get() = binding.layoutIsSelectedFalse
        override val layoutIsSelectedTrue get() = binding.layoutIsSelectedTrue

        // Outgoing media messages show neither author info nor contact cards
        override val authorName: TextView? get() = null
        override val authorPhoto: SimpleDraweeView? get() = null
        override val contactAuthor: TextView? get() = null
        override val contactAvatar: SimpleDraweeView? get() = null
        override val contactContent: ConstraintLayout? get() = null
        override val contactPosition: TextView? get() = null
    }
}
