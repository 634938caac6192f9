/*
 * Feeds the rows of the message popup menu to a RecyclerView. The list in itemList is replaced
 * whole by replaceAll, grown by add, or changed in place by replaceWithPayload, and each change is
 * followed by the matching notify call. getItemViewType picks the TOTAL layout for a
 * TotalReactionsBlock and the TEXT layout for every other action. onBindViewHolder fills the
 * chosen layout and sets the tap listener.
 */
package ru.brivavia.utils.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.app.databinding.ItemIconWithTextBinding
import ru.brivavia.app.databinding.ItemTotalReactionsBinding

/**
 * The rows of [MessagePopupMenu]: commands and emoji as one line of text, the total of reactions
 * with up to three avatars. A tap hands the row's action to [onClick].
 */
class PopupMenuAdapter(
    private val isOutgoingMessage: Boolean,
    private val onClick: (MessagePopupAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemList = mutableListOf<MessagePopupAction>()

    /**
     * This returns the same list object as itemList, only typed read-only, so it reflects later
     * changes rather than being a snapshot.
     */
    val items: List<MessagePopupAction>
        get() = itemList

    fun replaceAll(newItems: List<MessagePopupAction>) {
        itemList.clear()
        itemList.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The index must lie in 0..size, or MutableList.add throws IndexOutOfBoundsException before
     * any notify is sent.
     */
    fun add(item: MessagePopupAction, index: Int) {
        itemList.add(index, item)
        notifyItemInserted(index)
    }

    /** Puts [item] at position [id] and rebinds it with [payload]. */
    fun replaceWithPayload(item: MessagePopupAction, id: Int, payload: Any) {
        // The id must be an existing position. This adapter does not override the payload form of
        // onBindViewHolder, so the payload ends in the full bind below.
        itemList[id] = item
        notifyItemChanged(id, payload)
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int = if (itemList[position] is MessagePopupAction.TotalReactionsBlock) TOTAL else TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = if (viewType == TOTAL) ItemTotalReactionsBinding.inflate(inflater, parent, false).root
        else ItemIconWithTextBinding.inflate(inflater, parent, false).root
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        when (item) {
            is MessagePopupAction.TotalReactionsBlock -> with(ItemTotalReactionsBinding.bind(holder.itemView)) {
                tvTotalCount.text = item.totalCount.toString()
                // Shows one avatar per URL, at most three. With two URLs, the third view is hidden
                // and getOrNull gives it a null URI instead of throwing.
                listOf(avatarView.ivAvatar1, avatarView.ivAvatar2, avatarView.ivAvatar3).forEachIndexed { i, avatar ->
                    avatar.isVisible = i < item.avatars.size
                    avatar.setImageURI(item.avatars.getOrNull(i))
                }
            }
            is MessagePopupAction.EmojiBlock -> ItemIconWithTextBinding.bind(holder.itemView).tvMessage.text = item.reaction.emoji
            is MessagePopupAction.Command -> with(ItemIconWithTextBinding.bind(holder.itemView).tvMessage) {
                setText(item.title)
                // Command text sits on the same side as the message: view end for outgoing
                // messages, view start for incoming ones.
                textAlignment = if (isOutgoingMessage) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        // The listener captures the item bound now, and it is replaced on every bind, so a
        // recycled row reports its current action.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private companion object {
        const val TEXT = 0
        const val TOTAL = 1
    }
}
