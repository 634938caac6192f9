/*
 * Shows a one-item attachment list as a single image slot inside a RecyclerView delegate adapter.
 * The Holder wires a debounced click listener once, at creation. onBindViewHolder stores the list
 * in the holder and passes the element's large and small URIs, video flag and file data to
 * ImageBinder.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.app.databinding.PublicationItemImagesOneBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class OneImageAttachmentDelegate<T>(
    context: Context,
    private val imageBinder: ImageBinder,
    private val imageAttachmentPathExtractor: ImageUriExtractor<in T>,
    private val callback: (List<T>, Position: Int) -> Unit,
) : AbsListItemAdapterDelegate<List<T>, Any, OneImageAttachmentDelegate.Holder<T>>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Matches on size alone, so any one-element list is routed here, and items[0] in binding
        // relies on this.
        return item is List<*> && item.size == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
        val binding = PublicationItemImagesOneBinding.inflate(inflater, parent, false)
        return Holder(binding, callback)
    }

    override
    fun onBindViewHolder(items: List<T>, holder: Holder<T>, payloads: MutableList<Any>) {
        // Updated before binding, so the listener fixed at holder creation reports the list now
        // bound.
        holder.files = items
        val attachedFile = items[0]
        val fullPath = imageAttachmentPathExtractor.extractUri(attachedFile, Size.LARGE)
        // There is no EXTRA_SMALL lookup here, and the preview passed to bind is the SMALL URI as
        // is.
        val smallPath = imageAttachmentPathExtractor.extractUri(attachedFile, Size.SMALL)
        val isVideo = (imageAttachmentPathExtractor.getContentType(attachedFile) == ContentType.VIDEO)
        // An element that is not AttachedFileData is passed as null in the last argument.
        imageBinder.bind(
            holder.ivImageOne,
            holder.ivOverlayOne,
            fullPath,
            smallPath,
            isVideo,
            attachedFile as? AttachedFileData
        )
    }

    class Holder<T>(
        binding: PublicationItemImagesOneBinding,
        callback: (List<T>, Position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read by the click listener, so a click before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var files: List<T>
        val ivImageOne: ImageView = binding.ivImageOne
        val ivOverlayOne: ImageView = binding.ivOverlay1

        init {
            // Ignores repeated taps until the delay has passed
            ivImageOne.setOnClickListener(object : View.OnClickListener {
                private val delayMs = DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is always 0, because the holder has one slot.
                        callback(files, 0)
                        // Re-enables the slot after DEFAULT_DELAY_MS, and taps in between are
                        // dropped.
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }
}
