/*
 * Shows a three-item attachment list in a three-image layout inside an AdapterDelegates adapter.
 * The holder wires its click listeners once, in init. Each onBindViewHolder call then stores the
 * list on the holder and sends each slot's URIs and video flag to the ImageBinder. Listeners read
 * the holder's files at click time, so a recycled holder reports its latest list.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.app.databinding.PublicationItemImagesThreeBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class ThreeImagesAttachmentDelegate<T>(
        context: Context,
        private val imageBinder: ImageBinder,
        private val imageUriExtractor: ImageUriExtractor<T>,
        private val callback: (files: List<T>, index: Int) -> Unit
) : AbsListItemAdapterDelegate<List<T>, Any, ThreeImagesAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Matches any List of size three; element types are erased, so they are not checked here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is List<*> && item.size == 3

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        val binding = PublicationItemImagesThreeBinding.inflate(inflater, parent, false)
        return Holder(binding, callback)
    }

    override fun onBindViewHolder(item: List<T>, holder: Holder<T>, payloads: MutableList<Any>) {
        // Must be set before any tap, since the listeners read files when clicked.
        holder.files = item
        for (index in 0..2) {
            val itemImageView = holder.allImageViews[index]
            val itemOverlay = holder.allOverlays[index]
            // The placeholder is set before binding, so a recycled view drops the previous item's
            // image.
            itemImageView.setImageResource(R.drawable.ic_placeholder)

            val isVideo = imageUriExtractor.getContentType(item[index]) == ContentType.VIDEO
            val mainUri = imageUriExtractor.extractUri(item[index], Size.LARGE)
            val smallUri = imageUriExtractor.extractUri(item[index], Size.SMALL)
            // The extra small preview is preferred, the small one is the fallback
            val previewUri = imageUriExtractor.extractUri(item[index], Size.EXTRA_SMALL)
                    ?: smallUri

            // Elements that are not AttachedFileData pass null as the last argument.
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
            binding: PublicationItemImagesThreeBinding,
            callback: (files: List<T>, index: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var files: List<T>

        /**
         * Index-aligned with allOverlays and with the bound list: slot 2 shows item[2] under the
         * third overlay.
         */
        val allImageViews = listOf(binding.ivImageOne, binding.ivImageTwo, binding.ivImageThree)

        val allOverlays = listOf(binding.ivOverlay1, binding.ivOverlay2, binding.ivOverlay3)

        init {

            allImageViews.forEachIndexed { index, imageView ->
                // Ignores repeated clicks until the delay has passed
                imageView.setOnClickListener(object : View.OnClickListener {
                    // Each image has its own flag, so a cooldown on one image leaves the others
                    // clickable.
                    var notClicked = true
                    val delayMs = DEFAULT_DELAY_MS

                    override fun onClick(v: View) {
                        if (notClicked) {
                            notClicked = false
                            // Reports the whole list and the tapped slot, e.g. tapping the third
                            // image gives index 2.
                            callback(files, index)
                            // The flag is reset after DEFAULT_DELAY_MS through the view's message
                            // queue; taps before then are dropped.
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
