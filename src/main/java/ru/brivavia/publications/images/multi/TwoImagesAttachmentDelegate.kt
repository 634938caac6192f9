/*
 * Shows a two-item attachment list in a two-image layout inside an AdapterDelegates adapter. The
 * holder builds its click listeners once in init. Each onBindViewHolder call replaces the holder's
 * files and passes every slot's LARGE URI, preview URI and video flag to the ImageBinder. A tap
 * therefore reports the list most recently bound to that holder.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.app.databinding.PublicationItemImagesTwoBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class TwoImagesAttachmentDelegate<T>(
        context: Context,
        private val imageBinder: ImageBinder,
        private val imageUriExtractor: ImageUriExtractor<T>,
        private val callback: (files: List<T>, index: Int) -> Unit
) : AbsListItemAdapterDelegate<List<T>, Any, TwoImagesAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Accepts any List with exactly two entries; lists of any other size are not matched here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is List<*> && item.size == 2

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        val binding = PublicationItemImagesTwoBinding.inflate(inflater, parent, false)
        return Holder(binding, callback)
    }

    override fun onBindViewHolder(item: List<T>, holder: Holder<T>, payloads: MutableList<Any>) {
        // Listeners read this lateinit field when tapped, so it has to be assigned here before
        // clicks arrive.
        holder.files = item
        // Two slots, indices 0 and 1, matching the size checked in isForViewType.
        for (index in 0..1) {
            val itemImageView = holder.allImageViews[index]
            val itemOverlay = holder.allOverlays[index]
            itemImageView.setImageResource(R.drawable.ic_placeholder)

            // Only ContentType.VIDEO sets the flag; every other type binds as an image.
            val isVideo = imageUriExtractor.getContentType(item[index]) == ContentType.VIDEO
            val mainUri = imageUriExtractor.extractUri(item[index], Size.LARGE)
            val smallUri = imageUriExtractor.extractUri(item[index], Size.SMALL)
            // The extra small preview is preferred, the small one is the fallback
            val previewUri = imageUriExtractor.extractUri(item[index], Size.EXTRA_SMALL)
                    ?: smallUri

            // The last argument is the element cast to AttachedFileData, or null for other element
            // types.
            imageBinder.bind(
                    itemImageView,
                    itemOverlay,
                    mainUri,
                    previewUri,
                    isVideo,
                    item[index] as? AttachedFileData
            )
        }
    }

    class Holder<T>(
            binding: PublicationItemImagesTwoBinding,
            callback: (files: List<T>, index: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var files: List<T>

        /**
         * Order matters: ivImageOne is slot 0 for both the listener index and item[0].
         */
        val allImageViews = listOf(binding.ivImageOne, binding.ivImageTwo)

        val allOverlays = listOf(binding.ivOverlay1, binding.ivOverlay2)

        init {

            allImageViews.forEachIndexed { index, imageView ->
                // Ignores repeated clicks until the delay has passed
                imageView.setOnClickListener(object : View.OnClickListener {
                    // Kept per listener, so each image has its own cooldown.
                    var notClicked = true
                    val delayMs = DEFAULT_DELAY_MS

                    override fun onClick(v: View) {
                        if (notClicked) {
                            notClicked = false
                            // Passes the full list plus the slot, e.g. index 1 for the second
                            // image.
                            callback(files, index)
                            // Re-enables clicks after DEFAULT_DELAY_MS by posting to the view;
                            // until then extra taps do nothing.
                            v.postDelayed({
                                notClicked = true
                            }, delayMs)
                        }
                    }
                })
            }
        }
    }
}
