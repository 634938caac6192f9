/*
 * Supplies the chat list with rows for incoming plain-text bubble messages, meaning any message
 * not written by the current user and not a media message. The adapter asks isForViewType which
 * delegate owns an item, then calls onCreateViewHolder to inflate the incoming layout, and
 * onBindViewHolder for each display. Binding records the item on the holder, hands swipe setup to
 * the shared MessagesAdapter, and then lets the holder's inherited bind logic fill the views.
 * Holder maps each generated binding view onto the abstract views that BaseHolder works with.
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

import ru.brivavia.app.databinding.ItemMessageIncomingBinding
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.domain.messenger.message.MessageModel
import ru.rambler.libs.swipe_layout.SwipeLayout

class IncomingMessageDelegate(
    private val callback: MessagesAdapter.Callback,
    private val context: Context,
    val token: String,
    private val adapter: MessagesAdapter
) : AbstractAdapterDelegate<MessageModel, Any, IncomingMessageDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every holder this delegate inflates
     * and binds.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * All four checks must pass: a bubble message whose authorId equals adapter.myUserId, or any
     * media message, gives false, so this delegate never builds a row for it.
     */
    override fun isForViewType(item: Any, items: List<*>, position: Int): Boolean =
        item is MessageModel &&
                !item.isMediaMessage &&
                item.isBubbleMessage &&
                item.authorId != adapter.myUserId

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToParent is false because RecyclerView adds the row to its parent itself;
        // attaching here would add the view twice.
        val binding = ItemMessageIncomingBinding.inflate(inflater, parent, false)
        return Holder(binding, adapter, callback, context)
    }

    override fun onBindViewHolder(
        holder: Holder,
        item: MessageModel,
        payloads: List<Any>
    ) {
        // The item is stored before swipe setup and binding, so the holder already refers to the
        // message it now shows while those steps run.
        holder.message = item
        adapter.onMessageSwipe(holder, item)

        // Only the first payload is read; an empty payload list, or a first payload that is not a
        // Payload, passes null.
        holder.bindMessageWithPayload(
            token,
            item,
            inflater,
            payloads.firstOrNull() as? Payload
        )
    }

    /**
     * Points BaseHolder's abstract views at this layout's binding, so the shared BaseHolder code
     * can fill an incoming bubble without knowing the layout.
     */
    class Holder(
        private val binding: ItemMessageIncomingBinding,
        adapter: MessagesAdapter,
        callback: MessagesAdapter.Callback,
        context: Context
    ) : BaseHolder(binding.root, adapter, callback, context) {

        var message: MessageModel? = null

        /**
         * Each getter reads the binding on every access rather than storing the view, so all of
         * them always return the views of this one inflated layout.
         */
        override val swipeLayout: SwipeLayout get() = binding.swipeLayout
        override val tvMessage: TextView get() = binding.tvMessage
        override val tvSendTime: TextView get() = binding.tvSendTime
        override val textMessageInfo: LinearLayout get() = binding.textMessageInfo
        override val tvEdited: TextView get() = binding.tvEdited
        override val rvForwardMessages: RecyclerView get() = binding.rvForwardMessages
        override val vgFilesContainer: LinearLayout get() = binding.vgFilesContainer
        override val rvReactions: RecyclerView get() = binding.rvReactions
        override val vgMessage: ConstraintLayout get() = binding.vgMessage
        override val vgBubble: LinearLayout get() = binding.vgBubble
        override val authorPhoto: SimpleDraweeView get() = binding.authorPhoto
        override val authorName: TextView get() = binding.authorName
        override val rvButtons: RecyclerView get() = binding.rvButtons
        /**
         * Reply and contact views come from layouts nested inside the row, reached through their
         * own sub-bindings.
         */
        override val replyContent: ConstraintLayout get() = binding.replyContent.root
        override val tvReplySendTime: TextView get() = binding.replyContent.tvReplySendTime
        override val tvReplyAuthorName: TextView get() = binding.replyContent.tvReplyAuthorName
        override val replyAuthorPhoto: SimpleDraweeView get() = binding.replyContent.replyAuthorPhoto
        override val tvReplyContent: TextView get() = binding.replyContent.tvReplyContent
        override val replyImagePreview: ImageView get() = binding.replyContent.replyImagePreview
        override val contactContent: ConstraintLayout get() = binding.contactContent.root
        override val contactAvatar: SimpleDraweeView get() = binding.contactContent.contactAvatar
        override val contactAuthor: TextView get() = binding.contactContent.contactAuthor
        override val contactPosition: TextView get() = binding.contactContent.contactPosition
        override val layoutIsSelectedFalse: ImageView get() = binding.layoutIsSelectedFalse
        override val layoutIsSelectedTrue: ImageView get() = binding.layoutIsSelectedTrue

        /**
         * These four return null, so BaseHolder gets no photo/video list or attachment info,
         * edited or time views from this layout.
         */
        override val photoVideoAttachments: RecyclerView?
            get() = null
        override val attachmentMessageInfo: LinearLayout?
            get() = null
        override val attachedTvEdited: TextView?
            get() = null
        override val attachedTvSendTime: TextView?
            get() = null
    }
}
