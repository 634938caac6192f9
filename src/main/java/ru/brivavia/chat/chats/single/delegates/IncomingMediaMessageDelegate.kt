/*
 * Adapter delegate that renders incoming media messages in the chat list. It claims media
 * MessageModel items whose author is not adapter.myUserId, inflates the incoming media layout
 * through view binding, and on bind hands the holder the token, the message and any Payload.
 * Holder maps each view of that layout onto the abstract view properties of BaseHolder, so code
 * written against those properties can drive this layout.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.app.databinding.ItemMessageMediaIncomingBinding
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.domain.messenger.message.MessageModel
import ru.rambler.libs.swipe_layout.SwipeLayout

class IncomingMediaMessageDelegate(
    private val callback: MessagesAdapter.Callback,
    private val context: Context,
    val token: String,
    private val adapter: MessagesAdapter
) : AbstractAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Only items that pass all three checks are claimed, so a media MessageModel whose authorId
     * equals adapter.myUserId is rejected here, as is any non-media message.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is MessageModel
                && item.isMediaMessage
                && item.authorId != adapter.myUserId
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // A new binding is inflated per holder, and the holder keeps it so the overridden
        // properties below read their views from it each time they are accessed.
        return Holder(
            binding = ItemMessageMediaIncomingBinding.inflate(inflater, parent, false),
            adapter = adapter,
            callback = callback,
            context = context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: MutableList<Any>) {
        onBindViewHolder(holder as Holder, item as MessageModel, payloads)
    }

    protected fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: MutableList<Any>) {
        // Called on every bind, full or payload-only, so a recycled holder is always handed to
        // adapter.onMessageSwipe together with the message it now shows.
        adapter.onMessageSwipe(holder, item)
        // Takes the first Payload in the list and ignores other kinds; on a full bind the list is
        // empty and payload is null, while payloads ["x", p1, p2] with p1 and p2 Payloads yield
        // p1.
        val payload = payloads.firstOrNull { it is Payload } as? Payload
        holder.bindMessageWithPayload(token, item, inflater, payload)
    }

    class Holder(
        private val binding: ItemMessageMediaIncomingBinding,
        adapter: MessagesAdapter,
        callback: MessagesAdapter.Callback,
        context: Context
    ) : BaseHolder(
        rootView = binding.root,
        adapter = adapter,
        callback = callback,
        context = context
    ) {
        override val tvEdited: TextView
            get() = binding.tvEdited
        override val tvMessage: TextView
            get() = binding.tvMessage
        override val tvReplyAuthorName: TextView
            get() = binding.replyContent.tvReplyAuthorName
        override val tvSendTime: TextView
            get() = binding.tvSendTime
        override val tvReplySendTime: TextView
            get() = binding.replyContent.tvReplySendTime
        override val tvReplyContent: TextView
            get() = binding.replyContent.tvReplyContent
        override val swipeLayout: SwipeLayout
            get() = binding.swipeLayout
        override val rvForwardMessages: RecyclerView
            get() = binding.rvForwardMessages
        override val rvReactions: RecyclerView
            get() = binding.rvReactions
        override val rvButtons: RecyclerView
            get() = binding.rvButtons
        override val photoVideoAttachments: RecyclerView
            get() = binding.photoVideoAttachments

        override val authorPhoto: SimpleDraweeView
            get() = binding.authorPhoto
        override val authorName: TextView
            get() = binding.authorName

        override val vgMessage: ConstraintLayout
            get() = binding.vgMessage
        override val vgBubble: LinearLayout
            get() = binding.vgBubble
        override val vgFilesContainer: LinearLayout
            get() = binding.vgFilesContainer
        override val textMessageInfo: LinearLayout
            get() = binding.textMessageInfo
        /**
         * The media info row lives in an included layout, so its container and its time and edited
         * labels are read through binding.attachmentMessageInfo.
         */
        override val attachmentMessageInfo: LinearLayout
            get() = binding.attachmentMessageInfo.llMediaMessageInfo
        override val attachedTvSendTime: TextView
            get() = binding.attachmentMessageInfo.attachedTvSendTime
        override val attachedTvEdited: TextView
            get() = binding.attachmentMessageInfo.attachedTvEdited
        override val layoutIsSelectedFalse: ImageView
            get() = binding.layoutIsSelectedFalse
        override val layoutIsSelectedTrue: ImageView
            get() = binding.layoutIsSelectedTrue
        override val replyContent: ConstraintLayout
            get() = binding.replyContent.replyContent
        override val replyImagePreview: ImageView
            get() = binding.replyContent.replyImagePreview
        override val replyAuthorPhoto: SimpleDraweeView?
            get() = binding.replyContent.replyAuthorPhoto
        /**
         * This layout has no contact views, so these four properties always return null and code
         * reading them must handle null.
         */
        override val contactAuthor: TextView?
            get() = null
        override val contactAvatar: SimpleDraweeView?
            get() = null
        override val contactContent: ConstraintLayout?
            get() = null
        override val contactPosition: TextView?
            get() = null
    }
}
