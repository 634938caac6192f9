/*
 * Shows image and video attachments as picture rows in a mixed-item RecyclerView through the
 * adapter-delegates library. isForViewType claims these items, and onCreateViewHolder inflates the
 * image row and sends taps to the callback with the position at tap time. onBindViewHolder hands
 * each item to bindImage, which toggles the video badge and loads the picture with the token.
 */
package ru.brivavia.group.docs.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.files.AttachedFileData

class GroupMediaDelegate(
    val context: Context,
    val token: String,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<AttachedFileData, Any, GroupMediaDelegate.Holder>() {

    private var inflater : LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is AttachedFileData && (item.isVideo() || item.isImage())
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_group_image, parent, false)
        val holder = Holder(view)
        holder.itemView.onClick {
            callback(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: AttachedFileData, holder: Holder, payloads: MutableList<Any>) {
        bindImage(item, holder)
    }

    private fun bindImage(item: AttachedFileData, holder: GroupMediaDelegate.Holder) {
        val isVideo = item.video != null
        // Holder caches no views, so both ids are looked up on every bind. They come from
        // ru.brivavia.app.R, not ru.brivavia.R.
        holder.itemView.findViewById<ImageView>(ru.brivavia.app.R.id.videoIcon).visibility = if (isVideo) View.VISIBLE else View.GONE
        // Videos use their preview frame and other items use the large image size, unlike the
        // small size used for file rows; the URL can be null when neither is present.
        val imageUrl = if (isVideo) item.video?.videoPreview else item.image?.largeSize
        ImageLoader.loadWithTokenAndThumbnail(holder.itemView.findViewById(ru.brivavia.app.R.id.userIcon), imageUrl, token,
            R.drawable.ic_attachment_type_txt)
    }

    /**
     * It keeps no view fields, so bindImage looks its views up on each bind.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
