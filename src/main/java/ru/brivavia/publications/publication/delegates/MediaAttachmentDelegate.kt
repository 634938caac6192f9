/*
 * Binds one AttachedFileData of a publication into an image cell, with an overlay view the
 * ImageBinder can use for video items. A tap anywhere on the cell reports the holder's current
 * adapter position to the callback. Image sizes come from the file's image data when present,
 * otherwise from its url.
 */
package ru.brivavia.publications.publication.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ImageBinder

class MediaAttachmentDelegate(context: Context,
                              private val imageBinder: ImageBinder,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<AttachedFileData, Any, MediaAttachmentDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is AttachedFileData
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_publication_attachment_image, parent, false)
        val holder = Holder(view)
        // The whole cell is clickable; the position is taken at tap time, not when the holder is
        // created.
        holder.itemView.onClick {
            callback.invoke(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: AttachedFileData, holder: Holder, payloads: MutableList<Any>) {
        // If image or its largeSize is null, the large picture falls back to item.url(); smallSize
        // may stay null, and the item itself goes to the binder as the last argument.
        imageBinder.bind(holder.ivImage, holder.ivOverlay, largeSize = item.image?.largeSize
            ?: item.url(), smallSize = item.image?.smallSize, isVideo = item.isVideo(), item)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage = itemView.findViewById(R.id.ivImage) as ImageView
        val ivOverlay = itemView.findViewById(R.id.ivOverlay) as ImageView
    }
}
