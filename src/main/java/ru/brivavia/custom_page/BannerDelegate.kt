/*
 * Shows banner widgets in a delegated RecyclerView list by loading each banner's large image into
 * the holder's binding. Taps report the holder's adapter position to the supplied callback. The
 * click listener is attached once per holder when it is created, so it serves whichever banner the
 * holder is later bound to.
 */
package ru.brivavia.custom_page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.app.databinding.ItemBannerBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.network.response.custom_pages.WidgetType

class BannerDelegate(
    private val onClickListener: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<WidgetType.Banner, Any, BannerDelegate.Holder>() {

    /**
     * Only Banner items are claimed, so other widget types are left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is WidgetType.Banner

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            val delayMs = DEFAULT_DELAY_MS
            // Ignores repeated clicks until the delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                // This flag belongs to one holder's listener, so each row throttles its own
                // clicks.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is read when the click happens, so it matches the current
                        // binding and can be NO_POSITION if the holder is no longer bound.
                        onClickListener(bindingAdapterPosition)
                        view.postDelayed(
                            Runnable { notClicked = true },
                            delayMs
                        )
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: WidgetType.Banner, holder: Holder, payloads: MutableList<Any>) {
        // If attachedFile, image or largeSize is null, null is passed to the loader.
        ImageLoader.load(holder.binding.ivBanner, item.attachedFile?.image?.largeSize)
    }

    class Holder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
