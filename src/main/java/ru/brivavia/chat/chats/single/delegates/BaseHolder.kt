/*
 * Binds one MessageModel into a message row through abstract view properties, so each row layout
 * supplies its own views and one set of bind code serves all of them. bindMessageWithPayload
 * decides how much to bind. A full bind runs every step in a fixed order, and each step shows or
 * hides its block and returns early when it has nothing to show. The owning MessagesAdapter
 * provides the user's id, the chat kind and the action-mode state, and taps go to its Callback.
 * Two inner adapters draw forwarded messages and reaction chips inside the bubble.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.app.databinding.ItemForwardOutgoingBinding
import ru.brivavia.app.databinding.LayoutChatReactionBinding
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.MessageReactionsInfo
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.utils.formatTimeHm
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * The row of one chat message (text or media bubble, incoming or outgoing). Each subclass maps
 * these views onto its layout; a view that its layout lacks is null. [bindMessageWithPayload]
 * binds a message: all of it, or with a [Payload] only the part that changed.
 */
abstract class BaseHolder(
    rootView: View,
    protected val adapter: MessagesAdapter,
    protected val callback: MessagesAdapter.Callback,
    protected val context: Context
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Taps in a message's attachments.
     */
    interface Callback {
        fun onAttachedFileClick(file: AttachedFile)
        fun onImageClick(items: List<AttachedFile>, position: Int)
        fun onMessageLongClick(holder: RecyclerView.ViewHolder)
    }

    abstract val swipeLayout: SwipeLayout
    abstract val tvMessage: TextView
    abstract val tvSendTime: TextView
    abstract val textMessageInfo: LinearLayout
    abstract val tvEdited: TextView
    abstract val rvForwardMessages: RecyclerView
    abstract val vgFilesContainer: LinearLayout
    abstract val rvReactions: RecyclerView
    abstract val vgMessage: ConstraintLayout
    abstract val vgBubble: LinearLayout
    /**
     * A nullable view is absent in some layouts, and the steps that use it skip it.
     */
    abstract val authorPhoto: SimpleDraweeView?
    abstract val authorName: TextView?
    abstract val rvButtons: RecyclerView
    abstract val replyContent: ConstraintLayout
    abstract val tvReplySendTime: TextView
    abstract val tvReplyAuthorName: TextView
    abstract val replyAuthorPhoto: SimpleDraweeView?
    abstract val tvReplyContent: TextView
    abstract val replyImagePreview: ImageView
    abstract val contactContent: ConstraintLayout?
    abstract val contactAvatar: SimpleDraweeView?
    abstract val contactAuthor: TextView?
    abstract val contactPosition: TextView?
    abstract val layoutIsSelectedFalse: ImageView
    abstract val layoutIsSelectedTrue: ImageView
    /**
     * The image and video tiles; layouts without this list show no media tiles.
     */
    abstract val photoVideoAttachments: RecyclerView?
    abstract val attachmentMessageInfo: LinearLayout?
    abstract val attachedTvEdited: TextView?
    abstract val attachedTvSendTime: TextView?

    /**
     * The message that this row shows, set by each bind.
     */
    var boundMessage: MessageModel? = null
        /**
         * Set by every call to bindMessageWithPayload, partial binds included.
         */
        private set

    /**
     * Created on the first bind that has files and reused afterwards, so the files container never
     * holds more than one list.
     */
    private var filesList: RecyclerView? = null

    init {
        // A long press always goes to the adapter; returning true consumes the press.
        rootView.setOnLongClickListener {
            adapter.proceedLongClick(this)
            true
        }
        rootView.setOnClickListener {
            // A plain tap has an effect only in action mode, where the adapter handles it.
            if (adapter.isActionMode) adapter.proceedActionMode(this)
        }
    }

    fun bindMessageWithPayload(token: String, item: MessageModel, inflater: LayoutInflater, payload: Payload?) {
        boundMessage = item
        // AvatarChange rebinds only the author, ReactionChange only the reactions, and null or any
        // other payload rebinds everything.
        when (payload) {
            Payload.AvatarChange -> bindAuthor(item)
            Payload.ReactionChange -> bindReactions(item, inflater)
            else -> {
                // Every step sets both the shown and the hidden state, so a recycled row keeps
                // nothing from its previous message.
                bindAuthor(item)
                bindText(item)
                bindInfo(item)
                bindReply(token, item)
                bindContact(item)
                bindMedia(token, item)
                bindFiles(token, item)
                bindForwards(token, item, inflater)
                bindButtons(item)
                bindReactions(item, inflater)
                bindSelection(item)
            }
        }
    }

    /**
     * Outgoing means the author id equals the user id held by the adapter.
     */
    protected fun isOutgoing(item: MessageModel) = item.authorId == adapter.myUserId

    private fun bindAuthor(item: MessageModel) {
        // In a one-to-one chat the other side is known, so no author is shown.
        val showAuthor = !adapter.isOneToOneChat && !isOutgoing(item)
        authorName?.let {
            it.isVisible = showAuthor
            it.text = item.authorFullName
        }
        authorPhoto?.let {
            it.isVisible = showAuthor
            it.setImageURI(item.authorAvatarUrl)
        }
    }

    private fun bindText(item: MessageModel) {
        val text = item.message
        tvMessage.isVisible = !text.isNullOrBlank()
        // Blank text also clears the view, so a recycled row shows no old text.
        if (text.isNullOrBlank()) {
            tvMessage.text = null
            return
        }
        // Mentions are first turned into tagged markup and then parsed as HTML; the link movement
        // method makes the resulting links respond to taps.
        tvMessage.text = HtmlCompat.fromHtml(
            MessageBindHelper.setTextWithTags(text, item.tagUsers(), null, context),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The time, the edited mark and (for own messages) the read status. A media message without
     * text shows them over its media, in the attachment info row.
     */
    private fun bindInfo(item: MessageModel) {
        val time = item.createdAt.formatTimeHm()
        // The info goes over the media only in a layout with an attachment info row, for a message
        // without text that has at least one image or video.
        val onMedia = attachmentMessageInfo != null && item.message.isNullOrBlank() &&
                (item.getImages().isNotEmpty() || item.getVideos().isNotEmpty())
        attachmentMessageInfo?.isVisible = onMedia
        textMessageInfo.isVisible = !onMedia
        // If the layout lacks the attachment time or edited views, the text row's views are used
        // instead.
        val timeView = if (onMedia) attachedTvSendTime ?: tvSendTime else tvSendTime
        val editedView = if (onMedia) attachedTvEdited ?: tvEdited else tvEdited
        timeView.text = time
        editedView.isVisible = item.isUpdated()
        if (isOutgoing(item)) {
            // Only outgoing messages show a read status; for others the drawables are cleared so a
            // recycled row shows none.
            MessageBindHelper.bindReadStatus(timeView, item)
        } else {
            timeView.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun bindReply(token: String, item: MessageModel) {
        val reply = item.replyMessage
        replyContent.isVisible = reply != null
        if (reply == null) return
        tvReplyAuthorName.text = reply.authorFullName
        tvReplySendTime.text = reply.createdAt.formatTimeHm()
        replyAuthorPhoto?.setImageURI(reply.authorAvatarUrl)
        // A reply without text leaves the content empty.
        tvReplyContent.text = reply.message?.let {
            HtmlCompat.fromHtml(
                MessageBindHelper.setTextWithTags(it, reply.tagUsers(), null, context),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        // The first image previews the reply, or the first video when there are no images.
        val preview = (reply.getImages() + reply.getVideos()).firstOrNull()
        replyImagePreview.isVisible = preview != null
        if (preview != null) {
            // Uses the small image size for an image and the video preview for a video.
            ImageLoader.loadWithTokenAndThumbnail(replyImagePreview, preview.image?.smallSize ?: preview.video?.videoPreview, token)
        }
        replyContent.setOnClickListener { callback.onReplyClick(reply) }
    }

    private fun bindContact(item: MessageModel) {
        // Only the first attachment that has a contact is shown.
        val contact = item.attachments?.firstOrNull { it.contact != null }?.contact
        contactContent?.isVisible = contact != null
        if (contact == null) return
        contactAuthor?.text = contact.fullName
        contactPosition?.text = contact.position
        contactAvatar?.setImageURI(contact.avatarUrl)
        contactContent?.setOnClickListener { callback.onContactClick(contact.id) }
    }

    private fun bindMedia(token: String, item: MessageModel) {
        // Layouts without the media list skip this step.
        val list = photoVideoAttachments ?: return
        val media = item.getImages() + item.getVideos()
        list.isVisible = media.isNotEmpty()
        if (media.isEmpty()) return
        // One or two tiles are stacked; from three on they share a grid of two columns.
        list.layoutManager = if (media.size > 2) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        // A new adapter is made on every full bind and given this holder.
        val mediaAdapter = MessageImageAdapter(context, token, callback, this)
        list.adapter = mediaAdapter
        mediaAdapter.replaceAll(media)
    }

    private fun bindFiles(token: String, item: MessageModel) {
        val files = item.getFiles()
        vgFilesContainer.isVisible = files.isNotEmpty()
        if (files.isEmpty()) return
        // The list is built and added to the container only once; later binds only replace its
        // adapter.
        val list = filesList ?: RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.isNestedScrollingEnabled = false
            vgFilesContainer.addView(it, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            filesList = it
        }
        // The file adapter is told whether the message is the user's own.
        val filesAdapter = MessageFileAdapter(context, token, isOutgoing(item), callback)
        list.adapter = filesAdapter
        filesAdapter.replaceAll(files)
    }

    private fun bindForwards(token: String, item: MessageModel, inflater: LayoutInflater) {
        val forwards = item.forwardMessages.orEmpty()
        rvForwardMessages.isVisible = forwards.isNotEmpty()
        if (forwards.isEmpty()) return
        // The layout manager is set once and kept across binds; only the adapter changes.
        if (rvForwardMessages.layoutManager == null) rvForwardMessages.layoutManager = LinearLayoutManager(context)
        rvForwardMessages.adapter = ForwardAdapter(inflater, token, forwards)
    }

    private fun bindButtons(item: MessageModel) {
        val buttons = item.buttonsContainer?.buttons.orEmpty()
        rvButtons.isVisible = buttons.isNotEmpty()
        if (buttons.isEmpty()) return
        if (rvButtons.layoutManager == null) rvButtons.layoutManager = LinearLayoutManager(context)
        val buttonsAdapter = DelegationAdapter()
        // The delegate reports a position, which is looked up in this message's buttons; a
        // position out of range does nothing.
        buttonsAdapter.delegatesManager.addDelegate(BotButtonDelegate(context) { position ->
            buttons.getOrNull(position)?.let { callback.onBotButtonClick(item, it) }
        })
        rvButtons.adapter = buttonsAdapter
        buttonsAdapter.replaceAll(buttons)
    }

    private fun bindReactions(item: MessageModel, inflater: LayoutInflater) {
        // Reaction types with a zero count get no chip, so counts 3, 0 and 1 give two chips.
        val reactions = item.messageReactions?.reactions.orEmpty().filter { it.count > 0 }
        rvReactions.isVisible = reactions.isNotEmpty()
        if (reactions.isEmpty()) return
        if (rvReactions.layoutManager == null) {
            rvReactions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The user's own reaction is passed so that its chip shows as selected.
        rvReactions.adapter = ReactionAdapter(inflater, item, reactions, item.messageReactions?.myReaction)
    }

    private fun bindSelection(item: MessageModel) {
        // In action mode the helper draws the selection marks; outside it both marks and the row
        // background are cleared.
        if (adapter.isActionMode) {
            MessageBindHelper.setSelectedBackground(itemView, layoutIsSelectedFalse, layoutIsSelectedTrue, adapter, item)
        } else {
            layoutIsSelectedFalse.isVisible = false
            layoutIsSelectedTrue.isVisible = false
            itemView.background = null
        }
    }

    /**
     * A mentioned user without a profile gets an empty name; the result is null when the message
     * has no mentions.
     */
    private fun MessageModel.tagUsers(): List<TagUserData>? =
        mentionUsers?.map { TagUserData(it.id, it.shortProfile?.fullName.orEmpty()) }

    /**
     * The forwarded messages inside a bubble: author, avatar, time and text (or sticker).
     */
    private inner class ForwardAdapter(
        private val inflater: LayoutInflater,
        private val token: String,
        private val messages: List<MessageModel>
    ) : RecyclerView.Adapter<ForwardAdapter.Holder>() {

        inner class Holder(val binding: ItemForwardOutgoingBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemForwardOutgoingBinding.inflate(inflater, parent, false))

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            with(holder.binding) {
                forwardedAuthor.text = message.authorFullName
                forwardAvatar.setImageURI(message.authorAvatarUrl)
                // The time shows only when the message has a creation time string.
                forwardSendTime.text = message.createdAtString?.let { message.createdAt.formatTimeHm() }
                forwardMessage.isVisible = !message.message.isNullOrBlank()
                forwardMessage.text = message.message?.let {
                    HtmlCompat.fromHtml(
                        MessageBindHelper.setTextWithTags(it, message.tagUsers(), null, context),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
                val stickerUrl = message.sticker?.icon?.image?.largeSize
                // The sticker is visible only for a sticker message with a large image url; the
                // image load is called in either case.
                forwardSticker.isVisible = message.isStickerMessage && stickerUrl != null
                ImageLoader.load(forwardSticker, stickerUrl)
                val contact = message.attachments?.firstOrNull { it.contact != null }?.contact
                contactLayout.root.isVisible = contact != null
                contact?.let {
                    contactLayout.contactAuthor.text = it.fullName
                    contactLayout.contactPosition.text = it.position
                    contactLayout.contactAvatar.setImageURI(it.avatarUrl)
                }
                // Images, videos and files of a forwarded message all go into one file list, not
                // into the media grid that the bubble uses.
                val files = message.getImages() + message.getVideos() + message.getFiles()
                forwardAttachments.isVisible = files.isNotEmpty()
                if (files.isNotEmpty()) {
                    forwardAttachments.layoutManager = LinearLayoutManager(context)
                    // isOutgoing compares the forwarded message's author with the user, not the
                    // author of the outer message.
                    val filesAdapter = MessageFileAdapter(context, token, isOutgoing(message), callback)
                    forwardAttachments.adapter = filesAdapter
                    filesAdapter.replaceAll(files)
                }
            }
        }
    }

    /**
     * The reactions under a bubble: one chip a type with its count; the user's own is selected.
     * A tap on a chip sets or takes back that reaction.
     */
    private inner class ReactionAdapter(
        private val inflater: LayoutInflater,
        private val message: MessageModel,
        private val reactions: List<MessageReactionsInfo.ReactionCount>,
        private val myReaction: String?
    ) : RecyclerView.Adapter<ReactionAdapter.Holder>() {

        inner class Holder(val binding: LayoutChatReactionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutChatReactionBinding.inflate(inflater, parent, false))

        override fun getItemCount() = reactions.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val reaction = reactions[position]
            with(holder.binding) {
                // The reaction type string is shown as the emoji itself.
                emoji.text = reaction.type
                tvReactionCount.text = reaction.count.toString()
                // The avatar inside the chip is always hidden here.
                avatarView.root.isVisible = false
                // A chip is selected when its type equals the user's own reaction.
                root.isSelected = reaction.type == myReaction
                root.setOnClickListener { callback.onReactionClick(message, reaction.type) }
            }
        }
    }
}
