/*
 * Renders sticker messages in the chat list. isForViewType claims any MessageModel whose
 * isStickerMessage is true. onCreateViewHolder wires clicks to the MessagesAdapter for long-press
 * selection and action mode. onBindViewHolder decides whether the avatar is shown and draws the
 * selection state, while Holder.setSticker switches between the incoming and outgoing layouts.
 * When adapter is null, no click listeners are attached and the typed bind leaves the row
 * unchanged.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.R
import ru.brivavia.app.databinding.ItemMessageStickerBinding
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.chat.people.TextDrawable
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.utils.formatTimeHm
import ru.brivavia.utils.helpers.UserNameHelper

import timber.log.Timber

open class StickerMessageDelegate(
        context: Context,
        private val selfUserId: Long,
        private val adapter: MessagesAdapter?
) : AbstractAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    /**
     * Created once from the constructor context and reused for every inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val userPhotoSize: Int
    private val previewBackgroundColor: Int

    /**
     * Resolved once so every initials placeholder shares the same pixel size and accent colour.
     */
    init {
        this.userPhotoSize = context.resources.getDimensionPixelSize(R.dimen.user_photo_message)
        this.previewBackgroundColor = ContextCompat.getColor(context, R.color.accent)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMessageStickerBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        if (adapter != null) {
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            holder.itemView.setOnLongClickListener { v ->
                adapter.proceedLongClick(holder)
                true
            }

            // Outside action mode a plain tap does nothing.
            holder.itemView.setOnClickListener { v ->
                if (adapter.isActionMode) {
                    adapter.proceedActionMode(holder)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any, list: List<*>) {
        // The casts depend on isForViewType having matched. Any other item type would throw
        // ClassCastException here.
        onBindViewHolder(holder as Holder, o as MessageModel, list)
    }

    protected open fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: List<*>) {
        Timber.d("Log: isOutgoingMessage = " + isOutgoingMessage(item) + " myUserId = " + adapter?.myUserId + " authorId = " + item.authorId)
        if (adapter != null) {
            // The avatar is hidden in one-to-one chats and for messages whose author is
            // adapter.myUserId. Incoming versus outgoing is decided separately, by
            // isOutgoingMessage against selfUserId.
            if (adapter.isOneToOneChat || item.authorId == adapter.myUserId) {
                holder.sdvPhoto.visibility = View.GONE
            } else {
                holder.sdvPhoto.visibility = View.VISIBLE
                // The initials drawable is shown until the image at authorAvatarUrl loads, and it
                // stays if that URL is null.
                holder.sdvPhoto.hierarchy.setPlaceholderImage(
                        TextDrawable(userPhotoSize, userPhotoSize, previewBackgroundColor,
                                UserNameHelper.getInitials(item.authorFullName), true))
                holder.sdvPhoto.setImageURI(item.authorAvatarUrl)
            }
            holder.setSticker(isOutgoingMessage(item), item)

            // Outside action mode both selection indicators are hidden and the background is
            // reset, so a recycled row does not keep an earlier selection look.
            if (adapter.isActionMode) {

                MessageBindHelper.setSelectedBackground(holder.itemView,
                        holder.layoutIsSelectedFalse, holder.layoutIsSelectedTrue, adapter, item)

            } else {

                holder.layoutIsSelectedFalse.visibility = View.GONE
                holder.layoutIsSelectedTrue.visibility = View.GONE
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.light_gray))
            }

        }
    }

    override fun isForViewType(item: Any, items: List<*>, position: Int): Boolean {
        return item is MessageModel && item.isStickerMessage
    }

    /**
     * This is open so subclasses can change which messages count as outgoing.
     */
    open fun isOutgoingMessage(message: MessageModel): Boolean {
        return message.authorId == selfUserId
    }

    class Holder(private val binding: ItemMessageStickerBinding) : RecyclerView.ViewHolder(binding.root) {
        val sdvPhoto: SimpleDraweeView
        private val stickerIncomingLayout: FrameLayout
        private val stickerOutgoingLayout: FrameLayout
        val layoutIsSelectedFalse: ImageView
        val layoutIsSelectedTrue: ImageView

        init {
            sdvPhoto = binding.authorPhoto
            stickerIncomingLayout = binding.stickerIncomingLayout
            stickerOutgoingLayout = binding.stickerOutgoingLayout
            layoutIsSelectedFalse = binding.layoutIsSelectedFalse
            layoutIsSelectedTrue = binding.layoutIsSelectedTrue
        }

        /**
         * Exactly one of the two layouts is visible after this call. The sticker view and the time
         * view are picked from the matching side.
         */
        fun setSticker(outgoingMessage: Boolean, item: MessageModel) {
            stickerIncomingLayout.visibility = if (outgoingMessage) View.GONE else View.VISIBLE
            stickerOutgoingLayout.visibility = if (outgoingMessage) View.VISIBLE else View.GONE

            val stickerMessage = if (outgoingMessage) binding.stickerOutgoing else binding.stickerIncoming
            val sendTimeTextView = if (outgoingMessage) binding.sendTimeOutgoing else binding.sendTimeIncoming

            // Read status is drawn only for outgoing messages. Incoming rows clear all compound
            // drawables so none carry over from an earlier outgoing bind.
            if (outgoingMessage) {
                MessageBindHelper.bindReadStatus(sendTimeTextView, item)
            } else {
                sendTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            sendTimeTextView.text = item.createdAt.formatTimeHm()
            stickerMessage.visibility = View.VISIBLE
            // If sticker, icon or image is null, the URI is set to null, which clears the view.
            // Otherwise the largeSize image is loaded.
            stickerMessage.setImageURI(if (item.sticker == null || item.sticker!!.icon == null || item.sticker!!.icon!!.image == null)
                null
            else
                item.sticker!!.icon!!.image!!.largeSize)
        }
    }
}
