/*
 * Shows a publication's attachments as a grid of ten images when the list item is a list of
 * exactly ten entries. The adapter creates a Holder that lists its ten image views and ten
 * overlays in a fixed order. On each bind, the entry at index i is drawn into view i and overlay i
 * by ImageBinder, using URIs and a content type taken from the extractor. Each view's click
 * listener sends the holder's current list and that view's index to the callback, and ignores
 * further taps for a short delay.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.app.databinding.PublicationItemImagesTenBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class TenImagesAttachmentDelegate<T>(
    context: Context,
    private val imageBinder: ImageBinder,
    private val imageAttachmentPathExtractor: ImageUriExtractor<T>,
    private val callback: (files: List<T>, position: Int) -> Unit,
) : AbsListItemAdapterDelegate<List<T>, Any, TenImagesAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // A list of nine or eleven entries is not claimed here; only the count is tested, never
        // the element type.
        return item is List<*> && item.size == 10
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        return Holder(
            binding = PublicationItemImagesTenBinding.inflate(inflater, parent, false),
            callback = callback
        )
    }

    override fun onBindViewHolder(
        item: List<T>,
        holder: Holder<T>,
        payloads: MutableList<Any>
    ) {

        // The listeners built in the Holder's init read this property when clicked, so it must be
        // assigned on every bind for taps to report the right list.
        holder.files = item
        val files = item

        for (index in 0..9) {
            val imageView = holder.allImageViews[index]
            val overlayView = holder.allOverlays[index]

            // Clears any image left from an earlier binding of this recycled holder before the new
            // one is bound.
            imageView.setImageResource(R.drawable.ic_placeholder)
            val isVideo = imageAttachmentPathExtractor.getContentType(files[index]) == ContentType.VIDEO
            val url = imageAttachmentPathExtractor.extractUri(files[index], Size.LARGE)
            val smallUrl = imageAttachmentPathExtractor.extractUri(files[index], Size.SMALL)
            // The extra-small URI falls back to the small one; for example, an entry with only
            // LARGE and SMALL URIs binds url with the SMALL URI as the second value.
            val extraSmallUrl = imageAttachmentPathExtractor.extractUri(files[index], Size.EXTRA_SMALL) ?: smallUrl
            val fileSource = files[index]

            // Only AttachedFileData entries reach the binder as file data; other types give null.
            imageBinder.bind(
                imageView = imageView,
                overlay = overlayView,
                url,
                extraSmallUrl,
                isVideo,
                fileSource as? AttachedFileData
            )
        }
    }

    class Holder<T>(
        binding: PublicationItemImagesTenBinding,
        callback: (files: List<T>, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Not set until the first onBindViewHolder, so a click before any bind would throw.
         */
        lateinit var files: List<T>

        /**
         * Order defines the index: the seventh view here shows files[6] and reports position 6
         * when tapped.
         */
        val allImageViews = listOf(
            binding.ivImageOne, binding.ivImageTwo, binding.ivImageThree, binding.ivImageFour, binding.ivImageFive,
            binding.ivImageSix, binding.ivImageSeven, binding.ivImageEight, binding.ivImageNine, binding.ivImageTen
        )
        val allOverlays = listOf(
            binding.ivOverlay1, binding.ivOverlay2, binding.ivOverlay3, binding.ivOverlay4, binding.ivOverlay5,
            binding.ivOverlay6, binding.ivOverlay7, binding.ivOverlay8, binding.ivOverlay9, binding.ivOverlay10
        )

        init {
            allImageViews.forEachIndexed { index, imageView ->
                val delayMs = DEFAULT_DELAY_MS
                // Ignores repeated clicks until delayMs has passed
                imageView.setOnClickListener(object : View.OnClickListener {
                    // Belongs to this one listener, so other images in the grid stay clickable
                    // while this one is locked.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            callback.invoke(files, index)
                            // Unlocks the listener after DEFAULT_DELAY_MS; the index is the one
                            // captured in init and stays fixed for the holder's whole life.
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                })
            }
        }

    }

}
