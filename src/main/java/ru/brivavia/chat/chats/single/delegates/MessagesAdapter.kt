package ru.brivavia.chat.chats.single.delegates

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.brivavia.app.databinding.ItemMessageHeaderBinding
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.pagination.chat.AbstractAdapterDelegate
import ru.brivavia.chat.extensions.getSystemMessage
import ru.brivavia.domain.messenger.message.Button
import ru.brivavia.domain.messenger.message.MessageModel

import kotlin.math.abs

/**
 * The messages of a chat: text and media bubbles (incoming and outgoing), stickers, system
 * messages and the "new messages" bar. Holds the action mode, in which taps select messages
 * instead of opening them.
 */
class MessagesAdapter(
    context: Context,
    token: String,
    val myUserId: Long,
    var isOneToOneChat: Boolean,
    private val callback: Callback
) : DelegationAdapter(), MessageBindHelper.MessageSelection {

    /**
     * What the chat screen does for the taps in a message row.
     */
    interface Callback : BaseHolder.Callback {
        fun onReplyClick(message: MessageModel)
        fun onContactClick(userId: Long)
        fun onBotButtonClick(message: MessageModel, button: Button)
        fun onReactionClick(message: MessageModel, reactionType: String)
        /** A message was swiped sideways: answer it. */
        fun onMessageSwiped(message: MessageModel)
        /** The action mode started or ended, or its selection changed. */
        fun onSelectionChanged(selected: List<MessageModel>)
    }

    private val selected = LinkedHashSet<MessageModel>()

    var isActionMode: Boolean = false
        private set

    val selectedMessages: List<MessageModel>
        get() = selected.toList()

    init {
        // Stickers first: a sticker message is also a bubble message.
        delegatesManager.addDelegate(StickerMessageDelegate(context, myUserId, this))
        delegatesManager.addDelegate(IncomingMessageDelegate(callback, context, token, this))
        delegatesManager.addDelegate(OutgoingMessageDelegate(callback, context, token, this))
        delegatesManager.addDelegate(IncomingMediaMessageDelegate(callback, context, token, this))
        delegatesManager.addDelegate(OutgoingMediaMessageDelegate(callback, context, token, this))
        delegatesManager.addDelegate(NewMessagesBarDelegate(context))
        delegatesManager.addDelegate(SystemMessageDelegate(context))
    }

    override fun isMessageSelected(item: MessageModel): Boolean = selected.contains(item)

    /**
     * A long press starts the action mode with the message selected, or toggles it while the mode
     * is on; outside the mode the screen shows the message's menu.
     */
    fun proceedLongClick(holder: RecyclerView.ViewHolder) {
        if (isActionMode) {
            proceedActionMode(holder)
        } else {
            callback.onMessageLongClick(holder)
        }
    }

    /**
     * In the action mode: selects or unselects the message of [holder]; the mode ends with the
     * last selected message.
     */
    fun proceedActionMode(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        val message = items.getOrNull(position) as? MessageModel ?: return
        if (!selected.remove(message)) selected.add(message)
        if (selected.isEmpty()) {
            finishActionMode()
        } else {
            notifyItemChanged(position)
            callback.onSelectionChanged(selectedMessages)
        }
    }

    /**
     * Starts the action mode with [message] selected.
     */
    fun startActionMode(message: MessageModel) {
        isActionMode = true
        selected.clear()
        selected.add(message)
        notifyDataSetChanged()
        callback.onSelectionChanged(selectedMessages)
    }

    fun finishActionMode() {
        isActionMode = false
        selected.clear()
        notifyDataSetChanged()
        callback.onSelectionChanged(selectedMessages)
    }

    /**
     * Lets the row of [item] be swiped sideways to answer it; no swipe in the action mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onMessageSwipe(holder: BaseHolder, item: MessageModel) {
        val detector = GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                if (isActionMode || e1 == null) return false
                val dx = e2.x - e1.x
                val dy = e2.y - e1.y
                if (abs(dx) > SWIPE_MIN_DISTANCE_PX && abs(dx) > 2 * abs(dy)) {
                    callback.onMessageSwiped(item)
                    return true
                }
                return false
            }
        })
        holder.swipeLayout.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    /**
     * A system message (chat created, user added, title changed…) as one centred line.
     */
    private class SystemMessageDelegate(
        private val context: Context
    ) : AbstractAdapterDelegate<MessageModel, Any, SystemMessageDelegate.Holder>() {

        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
            item is MessageModel && !item.isBubbleMessage && !item.isStickerMessage

        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemMessageHeaderBinding.inflate(android.view.LayoutInflater.from(context), parent, false).tvDate)

        override fun onBindViewHolder(holder: Holder, item: MessageModel, payloads: MutableList<Any>) {
            holder.text.text = item.getSystemMessage(context) ?: item.message
        }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
    }

    private companion object {
        const val SWIPE_MIN_DISTANCE_PX = 120
    }
}
