/*
 * Renders Notification items in an AdapterDelegates-based RecyclerView list. isForViewType claims
 * only Notification items, onCreateViewHolder inflates the row and wires the row click, and
 * onBindViewHolder fills the avatar, the parsed message, the date and the read state. The row and
 * the message text both report the holder's current adapter position through the same callback, so
 * the owner has to map that index back to its own list. Each bind sets every view state again,
 * because holders are reused between rows.
 */
package ru.brivavia.main.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.R
import ru.brivavia.app.databinding.ItemNotificationBinding
import ru.brivavia.base.utils.text_parser.TextLinkParser
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.utils.DateUtil
import timber.log.Timber

class NotificationDelegate(
    private val context: Context,
    private val callback: (index: Int) -> Unit,
    private val linkClickListener: TextLinkParser.OnLinkClickListener
) : AbsListItemAdapterDelegate<Notification, Any, NotificationDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every row that is inflated.
     */
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int,
    ): Boolean {
        return item is Notification
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemNotificationBinding.inflate(
            inflater, parent, false
        )
        return Holder(binding).apply {
            // The listener is set once per holder and reads bindingAdapterPosition at click time,
            // so it reports the row's current index rather than the index it had when first bound.
            itemView.setOnClickListener { callback(bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(
        item: Notification,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        val binding = viewHolder.binding

        // Both branches set an image, so a recycled holder never keeps the photo of a row it
        // showed before.
        if (item.photo == null) {
            binding.ivPhoto.setImageResource(R.drawable.bg_members_placeholder)
        } else
            ImageLoader.loadAsCircular(
                binding.ivPhoto, item.photo, R.drawable.bg_members_placeholder
            )

        // Turns messageHtml into the styled text of tvMessage with user and group mentions
        // resolved, and sends link taps to linkClickListener.
        TextLinkParser.parseLink(
            binding.tvMessage,
            item.messageHtml,
            mentionedUsers = item.mentionedUsers,
            mentionedGroups = item.mentionedGroups,
            imageFiles = null,
            callback = linkClickListener
        )

        Timber.d(
            "messageHtml: " + item.messageHtml + ", \n" +
                    "tvMessage text: " + binding.tvMessage.text
        )
        // The message view reports the same index as the row click, read at the moment of the tap.
        binding.tvMessage.setOnClickListener {
            callback.invoke(viewHolder.bindingAdapterPosition)
        }

        val time = item.modificationDate.toLocalDateTime()
        binding.tvDate.text = DateUtil.format(context, time)
        // Unread rows get the grey background and read rows have it removed. Both branches are
        // needed, or a reused holder would keep the previous row's background.
        if (item.isRead) {
            viewHolder.itemView.background = null
        } else {
            val color = ContextCompat.getColor(context, R.color.grey100)
            viewHolder.itemView.setBackgroundColor(color)
        }
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class Holder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)
}
