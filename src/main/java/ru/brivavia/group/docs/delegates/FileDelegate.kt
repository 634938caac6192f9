/*
 * Shows file, other-file and folder attachments as rows of a mixed-item RecyclerView, as one
 * delegate of an adapter-delegates setup. The adapter calls isForViewType to pick this delegate
 * for an item, then onCreateViewHolder inflates the incoming-file row and wires taps to the
 * callback. onBindViewHolder fills the name and the format-and-size line, then bindIcon picks the
 * picture. That picture is a folder drawable, an extension drawable, or a preview loaded from the
 * network with the token.
 */
package ru.brivavia.group.docs.delegates

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.AttachmentRouter

import timber.log.Timber

class FileDelegate(
    val context: Context,
    val token: String,
    val showMediaFiles: Boolean,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<AttachedFileData, Any, FileDelegate.Holder>() {

    private var inflater : LayoutInflater = LayoutInflater.from(context)
    private var isFolder : Boolean = false


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {

        Timber.d("Log: GroupFileDelegate ${item}")
        // Claims file, other-file and folder items. Image and video items are matched by
        // GroupMediaDelegate instead.
        return item is AttachedFileData && (item.isFile()
                || item.isOtherFile() || item.isFolder())
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_message_file_incoming, parent, false)
        val holder = Holder(view)
        // The position is read when the tap happens, not at bind time, so rows that have moved
        // still report their current index; a holder no longer bound reports
        // RecyclerView.NO_POSITION.
        holder.itemView.onClick {
            callback(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: AttachedFileData, holder: Holder, payloads: MutableList<Any>) {
        holder.tvFileName.text = AttachmentRouter.getFileName(item.fileName)
        // A size of zero or less hides the line, but its text is still set below.
        holder.tvFormatAndSize.visibility = if (item.fileSize > 0)  View.VISIBLE else View.GONE
        // Formatter.formatFileSize turns the byte count into a short readable size, so 1536 bytes
        // reads as roughly 1.5 kB.
        holder.tvFormatAndSize.text = context.getString(R.string.publications_format_and_size, item.documentType?.string, Formatter.formatFileSize(context, item.fileSize))
        bindIcon(item, holder)
    }

    /**
     * The folder check runs first, so a folder gets the zip drawable even when it has a preview
     * URL.
     */
    private fun bindIcon(file: AttachedFileData, holder: FileDelegate.Holder) {
        val isVideo = file.video != null
        holder.videoIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
        // A video item takes its preview frame; any other item takes the small image size, which
        // is null for plain files and leads to the extension icon.
        val previewUrl = if (isVideo) file.video?.videoPreview else file.image?.smallSize
        if (file.isFolder()) {
            holder.ivFileImage.setImageResource(R.drawable.ic_attachment_type_zip)
        }
        else if (previewUrl == null) {
            Timber.d("Log: bindIcon previewUrl = ${previewUrl}")
            val icon = AttachmentRouter.getChatAttachmentIcon(file.extension)
            icon?.let {
                Timber.d("Log: bindIcon extension = ${file.extension} - icon = ${icon}")
                holder.ivFileImage.setImageResource(it)
            } ?: holder.ivFileImage.setImageResource(R.drawable.ic_attachment_type_txt)
        } else {
            // The request carries the token, and the txt drawable is passed along with it.
            ImageLoader.loadWithTokenAndThumbnail(
                holder.ivFileImage, previewUrl, token, R.drawable.ic_attachment_type_txt, null
            )
        }
    }

    /**
     * The four views are found once, when the holder is created, so each bind reuses them.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFileName: TextView = itemView.findViewById(R.id.filename)
        val tvFormatAndSize: TextView = itemView.findViewById(R.id.fileSize)
        val ivFileImage: ImageView = itemView.findViewById(R.id.userIcon)
        val videoIcon: ImageView = itemView.findViewById(R.id.videoIcon)
    }




}
