/*
 * Shows each AnnouncementSource item of a mixed RecyclerView list as a card. isForViewType claims
 * only AnnouncementSource items. onCreateViewHolder inflates the card and sends clicks to the
 * callback as an adapter position. onBindViewHolder fills in the title and image, and shows the
 * active indicator while any announcement is unviewed.
 */
package ru.brivavia.publications.delegates.announcements

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.app.R
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.network.response.announcements.AnnouncementSource
import ru.brivavia.utils.RandomGradient

import timber.log.Timber

class AnnouncementSourceDelegate(
    val context: Context,
    val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<AnnouncementSource, Any, AnnouncementSourceDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
            item is AnnouncementSource

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_publication_announcement, parent, false)
        return Holder(view).apply {
            // The position is read when the click happens, not when the holder is created, so a
            // reused holder reports the item it currently shows.
            itemView.onClick { callback(adapterPosition) }
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<View>(R.id.tvName) as TextView
        val ivImage = itemView.findViewById<View>(R.id.ivImage) as ImageView
        val cardViewActiveIndicator = itemView.findViewById<View>(R.id.cardViewActiveIndicator) as CardView
    }

    override fun onBindViewHolder(item: AnnouncementSource, holder: Holder, payloads: MutableList<Any>) {
        Timber.i("Binding: $item")
        val gradient = RandomGradient.get()
        holder.tvName.text = item.groupDetail?.title
        // all() is true on an empty list, so a source with no announcements counts as viewed and
        // its indicator is hidden.
        val isViewed = item.announcements.all { it.isViewed }
        // When groupDetail or its largeUrl is null, the first announcement's image is used, which
        // requires at least one announcement in that case.
        ImageLoader.loadDrawable(
            holder.ivImage,
            item.groupDetail?.largeUrl ?: item.announcements[0].largeUrl,
            gradient
        )
        holder.cardViewActiveIndicator.visibility = if (isViewed) View.GONE else View.VISIBLE
    }
}
