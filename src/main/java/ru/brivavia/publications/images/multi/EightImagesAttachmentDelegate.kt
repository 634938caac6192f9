/*
 * Shows a list of exactly eight attachments as one cell of an AdapterDelegates-based RecyclerView
 * adapter. The delegate claims any eight-element list, inflates the eight-slot layout, and on bind
 * stores the list in the holder. For each slot it then asks the extractor for the kind and
 * addresses and passes them to the ImageBinder. A tap on a slot calls the callback with the
 * holder's current list and that slot's index.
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
import ru.brivavia.app.databinding.PublicationItemImagesEightBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class EightImagesAttachmentDelegate<T>(
    context: Context,
    private val imageBinder: ImageBinder,
    private val imageAttachmentPathExtractor: ImageUriExtractor<in T>,
    private val callback: (List<T>, Position: Int) -> Unit,
) : AbsListItemAdapterDelegate<List<T>, Any, EightImagesAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Matches any eight-element list without checking element types. The adapter must only hold
        // lists of T, because binding casts the item to List<T>.
        return item is List<*> && item.size == 8
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        val binding = PublicationItemImagesEightBinding.inflate(inflater, parent, false)
        return Holder(binding, callback)
    }

    override fun onBindViewHolder(item: List<T>, holder: Holder<T>, payloads: MutableList<Any>) {
        // Set before the slots are bound: the click listeners made in the holder's init read this
        // field, so it must hold a list before the cell can be tapped.
        holder.files = item
        for (position in 0 until 8) {
            // The placeholder stays in the slot until the binder's image load replaces it.
            holder.allImageViews[position].setImageResource(R.drawable.ic_placeholder)
            val isVideo =
                (imageAttachmentPathExtractor.getContentType(item[position]) == ContentType.VIDEO)

            val fullPath = imageAttachmentPathExtractor.extractUri(item[position], Size.LARGE)
            val smallPath = imageAttachmentPathExtractor.extractUri(item[position], Size.SMALL)
            val extraSmallPath = imageAttachmentPathExtractor.extractUri(item[position], Size.EXTRA_SMALL)
            // Extra-small is preferred as the preview and small is used only when it is null. With
            // AttachedFileUriExtractor, both sizes give the image's smallSize. With
            // UriImageUriExtractor, every size gives the same address, so SimpleImageBinder adds
            // no thumbnail.
            val path = extraSmallPath ?: smallPath
            // The last argument is the item only when it is an AttachedFileData; for other item
            // types, such as a local Uri, it is null.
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
        binding: PublicationItemImagesEightBinding,
        callback: (List<T>, Position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var files: List<T>

        /**
         * The order of these views is the slot order, so view i shows item i and its tap reports
         * position i.
         */
        val allImageViews: List<ImageView> = listOf(
            binding.ivImageOne,
            binding.ivImageTwo,
            binding.ivImageThree,
            binding.ivImageFour,
            binding.ivImageFive,
            binding.ivImageSix,
            binding.ivImageSeven,
            binding.ivImageEight,
        )

        /**
         * Overlay i belongs to image view i.
         */
        val allOverlays: List<ImageView> = listOf(
            binding.ivOverlay1,
            binding.ivOverlay2,
            binding.ivOverlay3,
            binding.ivOverlay4,
            binding.ivOverlay5,
            binding.ivOverlay6,
            binding.ivOverlay7,
            binding.ivOverlay8,
        )

        init {
            allImageViews.forEachIndexed { position, imageView ->
                // Ignores repeated taps until the delay has passed
                imageView.setOnClickListener(object : View.OnClickListener {
                    private val delayMs = DEFAULT_DELAY_MS
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // The list passed is the one from the latest bind, read when the tap
                            // happens.
                            callback(files, position)
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                })
            }
        }
    }
}
