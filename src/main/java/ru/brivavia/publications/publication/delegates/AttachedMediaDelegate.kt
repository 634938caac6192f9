/*
 * Shows each attached media Uri as a thumbnail cell in a RecyclerView built from adapter
 * delegates, with a remove control and a tap-to-open area. onCreateViewHolder inflates the cell
 * and wires both clicks once. onBindViewHolder asks the ImageUriExtractor for the content type and
 * the size variants of the Uri and hands them to the ImageBinder. Both callbacks get the adapter
 * position, and the owner maps it back to its list.
 */
package ru.brivavia.publications.publication.delegates

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class AttachedMediaDelegate(val context: Context,
                            private val imageBinder: ImageBinder,
                            private val imageAttachmentPathExtractor: ImageUriExtractor<Uri>,
                            val callback: (Int) -> Unit,
                            val callbackOpen: (Int) -> Unit)
    :
    AbsListItemAdapterDelegate<Uri, Any, AttachedMediaDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Any Uri in the mixed list is claimed here, so other delegates in the same adapter must not
     * also accept Uri items.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Uri
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_attached_photo, parent, false)
        val holder = Holder(view)
        // Listeners are attached once per holder, not per bind; the position is read when the
        // click happens, so it follows the item after inserts, removals or moves.
        holder.ivRemove.onClick {
            callback(holder.bindingAdapterPosition)
        }
        holder.flHolder.onClick {
            callbackOpen(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: Uri, holder: Holder, payloads: MutableList<Any>) {

        val isVideo = imageAttachmentPathExtractor.getContentType(item) == ContentType.VIDEO
        val largeSize = imageAttachmentPathExtractor.extractUri(item, Size.LARGE)
        val smallSize =
            imageAttachmentPathExtractor.extractUri(item, Size.SMALL)
        // When the extractor yields an extra-small variant it replaces the small one as the
        // preview, so the small size is used only when extractUri returns null for EXTRA_SMALL.
        val extra = imageAttachmentPathExtractor.extractUri(item, Size.EXTRA_SMALL)
        imageBinder.bind(
            holder.ivImageOne,
            holder.ivOverlayOne,
            largeSize,
            smallSize = extra ?: smallSize,
            isVideo = isVideo,
            null
        )
    }

    /**
     * Each cast runs when the holder is built, so item_attached_photo must contain all four ids or
     * creating the holder fails.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImageOne = itemView.findViewById(R.id.ivImageOne) as ImageView
        val ivOverlayOne = itemView.findViewById(R.id.ivOverlay1) as ImageView
        val ivRemove = itemView.findViewById(R.id.ivRemove) as ImageView
        val flHolder = itemView.findViewById(R.id.flHolder) as FrameLayout
    }
}
