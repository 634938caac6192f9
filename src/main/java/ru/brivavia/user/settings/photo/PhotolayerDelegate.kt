/*
 * Renders each Photolayer in a RecyclerView as a circular thumbnail, or as a "no photolayer" label
 * when it has no image URL, together with an active or inactive marker. A tap reports the item's
 * adapter position to the callback, and the caller maps that position back to its list, where
 * index 0 is the placeholder that PhotoSettingsViewModel prepends. Holders are reused, so every
 * bind sets the visibility of each view in both directions.
 */
package ru.brivavia.user.settings.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.R
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.network.response.Photolayer

class PhotolayerDelegate(
    context: Context,
    private val itemClickListener: (Int) -> Unit
) : AbsListItemAdapterDelegate<Photolayer, Any, PhotolayerDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Photolayer

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val rootView = inflater.inflate(R.layout.item_photolayer, parent, false)
        return Holder(rootView).apply {
            // The listener is attached once per holder and reads adapterPosition when the tap
            // happens, so it follows moved items; NO_POSITION, as for an item being removed, is
            // ignored.
            itemView.setOnClickListener(DelayedClickListener(delayMs = DEFAULT_DELAY_MS) {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.invoke(adapterPosition)
                }
            })
        }
    }

    /**
     * Payloads are ignored, so every bind redraws the whole item.
     */
    override fun onBindViewHolder(item: Photolayer, holder: Holder, payloads: MutableList<Any>) {
        item.imageUrl?.let {
            ImageLoader.loadAsCircular(holder.ivPhotolayer, it, R.drawable.ic_photolayer_back)
            holder.tvNoPhotolayer.visibility = View.GONE
        }
        // Both branches set the label's visibility because a recycled holder keeps the state left
        // by its previous item.
        if (item.imageUrl == null) {
            // Glide with no url cancels a load still running for this holder and leaves the image
            // empty, as in a fresh holder.
            ImageLoader.load(holder.ivPhotolayer, null)
            holder.tvNoPhotolayer.visibility = View.VISIBLE
        }
        when {
            // Both markers are set in each branch so that a reused holder never shows both of them
            // or neither.
            item.isActive -> {
                holder.ivPhotolayerActive.visibility = View.VISIBLE
                holder.ivPhotolayerInactive.visibility = View.GONE
            }
            !item.isActive -> {
                holder.ivPhotolayerActive.visibility = View.GONE
                holder.ivPhotolayerInactive.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looks up the child views once per holder rather than on every bind.
     */
    class Holder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val ivPhotolayer: ImageView = itemView.findViewById(R.id.ivPhotolayer)
        val ivPhotolayerActive: ImageView = itemView.findViewById(R.id.ivActivePhotolayer)
        val ivPhotolayerInactive: ImageView = itemView.findViewById(R.id.ivInactivePhotolayer)
        val tvNoPhotolayer: TextView = itemView.findViewById(R.id.tvNoPhotolayer)
    }
}
