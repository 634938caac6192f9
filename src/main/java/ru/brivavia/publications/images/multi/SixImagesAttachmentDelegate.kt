/*
 * Shows a publication's attachments as a grid of six images when the list item is a list of
 * exactly six entries. isForViewType claims such items. The Holder gathers the six image views and
 * six overlays in order, and onBindViewHolder pairs entry i with view i and overlay i. For each
 * entry the extractor supplies URIs and a content type, which ImageBinder draws. The Holder keeps
 * the bound list so a tap on view i reports that list and index i to the callback.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.app.databinding.PublicationItemImagesSixBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class SixImagesAttachmentDelegate<T>(
    context: Context,
    private val imageBinder: ImageBinder,
    private val imageAttachmentPathExtractor: ImageUriExtractor<T>,
    private val callback: (files: List<T>, position: Int) -> Unit,
) : AbsListItemAdapterDelegate<List<T>, Any, SixImagesAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Only the size is checked, not the element type, so any six-entry list is claimed here.
        return item is List<*> && item.size == 6
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        return Holder(
            binding = PublicationItemImagesSixBinding.inflate(inflater, parent, false),
            callback = callback
        )
    }

    override fun onBindViewHolder(
        item: List<T>,
        holder: Holder<T>,
        payloads: MutableList<Any>
    ) {

        // Stored first because the click listeners read holder.files at tap time, so a recycled
        // holder reports the list it was last bound to.
        holder.files = item
        val files = item

        for (index in 0..5) {
            val imageView = holder.allImageViews[index]
            val overlayView = holder.allOverlays[index]

            // Reset so a recycled view starts from the placeholder rather than the previous item's
            // picture.
            imageView.setImageResource(R.drawable.ic_placeholder)
            val isVideo = imageAttachmentPathExtractor.getContentType(files[index]) == ContentType.VIDEO
            val url = imageAttachmentPathExtractor.extractUri(files[index], Size.LARGE)
            val smallUrl = imageAttachmentPathExtractor.extractUri(files[index], Size.SMALL)
            // The small URI stands in when there is no extra-small one, so this value is null only
            // if both are missing.
            val extraSmallUrl = imageAttachmentPathExtractor.extractUri(files[index], Size.EXTRA_SMALL) ?: smallUrl
            val fileSource = files[index]

            // The entry is passed as file data only when it is an AttachedFileData; for any other
            // T the binder gets null.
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
        binding: PublicationItemImagesSixBinding,
        callback: (files: List<T>, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by onBindViewHolder; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var files: List<T>

        /**
         * Position k in this list is the view bound to entry k and the index reported when it is
         * clicked.
         */
        val allImageViews = listOf(
            binding.ivImageOne, binding.ivImageTwo, binding.ivImageThree,
            binding.ivImageFour, binding.ivImageFive, binding.ivImageSix
        )
        val allOverlays = listOf(
            binding.ivOverlay1, binding.ivOverlay2, binding.ivOverlay3,
            binding.ivOverlay4, binding.ivOverlay5, binding.ivOverlay6
        )

        init {
            allImageViews.forEachIndexed { index, imageView ->
                val delayMs = DEFAULT_DELAY_MS
                // Ignores repeated clicks until delayMs has passed
                imageView.setOnClickListener(object : View.OnClickListener {
                    // Each of the six listeners has its own flag, so tapping one image does not
                    // block the others.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            callback.invoke(files, index)
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                })
            }
        }

    }

}
