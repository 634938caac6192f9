/*
 * Shows a seven-item attachment list as seven image slots inside a RecyclerView delegate adapter.
 * The Holder pairs each slot with an overlay by index and installs a debounced click listener per
 * slot at creation. onBindViewHolder stores the list and resets each slot to the placeholder. It
 * then hands ImageBinder the element's large URI, a preview URI, a video flag, and the element as
 * AttachedFileData when it is one.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.R
import ru.brivavia.app.databinding.PublicationItemImagesSevenBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class SevenImagesAttachmentDelegate<T>(
    context: Context,
    private val imageBinder: ImageBinder,
    private val imageAttachmentPathExtractor: ImageUriExtractor<in T>,
    private val callback: (List<T>, Position: Int) -> Unit,
) : AbsListItemAdapterDelegate<List<T>, Any, SevenImagesAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Any seven-element list matches, whatever its element type.
        return item is List<*> && item.size == 7
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        val binding = PublicationItemImagesSevenBinding.inflate(inflater, parent, false)
        return Holder(binding, callback)
    }

    override fun onBindViewHolder(item: List<T>, holder: Holder<T>, payloads: MutableList<Any>) {
        // Must come before any tap on this binding, because the listeners read files rather than a
        // list captured at creation.
        holder.files = item
        // Runs over indices 0..6, matching the seven views, and isForViewType guarantees that item
        // has seven elements.
        for (position in 0 until 7) {
            holder.allImageViews[position].setImageResource(R.drawable.ic_placeholder)
            // Only VIDEO content sets the flag, which ImageBinder receives together with the
            // overlay view.
            val isVideo =
                (imageAttachmentPathExtractor.getContentType(item[position]) == ContentType.VIDEO)

            val fullPath = imageAttachmentPathExtractor.extractUri(item[position], Size.LARGE)
            val smallPath = imageAttachmentPathExtractor.extractUri(item[position], Size.SMALL)
            val extraSmallPath = imageAttachmentPathExtractor.extractUri(item[position], Size.EXTRA_SMALL)
            // The preview falls back to SMALL only when EXTRA_SMALL is null, and when both are
            // null bind receives null.
            val path = extraSmallPath ?: smallPath
            imageBinder.bind(
                holder.allImageViews[position],
                holder.allOverlays[position],
                fullPath,
                path,
                isVideo,
                item[position] as? AttachedFileData
            )
        }
    }

    class Holder<T>(
        binding: PublicationItemImagesSevenBinding,
        callback: (List<T>, Position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var files: List<T>

        /**
         * List order defines the index shared with allOverlays, the bound list and the callback
         * position.
         */
        val allImageViews: List<ImageView> = listOf(
            binding.ivImageOne,
            binding.ivImageTwo,
            binding.ivImageThree,
            binding.ivImageFour,
            binding.ivImageFive,
            binding.ivImageSix,
            binding.ivImageSeven,
        )

        val allOverlays: List<ImageView> = listOf(
            binding.ivOverlay1,
            binding.ivOverlay2,
            binding.ivOverlay3,
            binding.ivOverlay4,
            binding.ivOverlay5,
            binding.ivOverlay6,
            binding.ivOverlay7,
        )

        init {
            allImageViews.forEachIndexed { position, imageView ->
                // Ignores repeated taps until the delay has passed
                imageView.setOnClickListener(object : View.OnClickListener {
                    private val delayMs = DEFAULT_DELAY_MS
                    // The flag is per slot, so blocking one image leaves the other six tappable.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // Receives the whole list plus the tapped index rather than a single
                            // element.
                            callback(files, position)
                            // The flag is restored on the view's message queue after
                            // DEFAULT_DELAY_MS.
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                })
            }
        }
    }
}
