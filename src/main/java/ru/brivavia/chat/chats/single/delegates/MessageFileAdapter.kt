/*
 * Shows the file attachments of one message as a list of rows with name, formatted size and an
 * icon or thumbnail. The outgoing or incoming layout is picked once per adapter from
 * isOutgoingMessage, so every row in one adapter looks the same. Both holder types extend
 * BaseFileHolder and expose the same three views, which lets onBindViewHolder fill either one.
 * Clicks are wired when a holder is created and report the file at the holder's current position
 * to the optional callback.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import ru.brivavia.R
import ru.brivavia.app.databinding.ItemMessageAttachFileOutgoingBinding
import ru.brivavia.app.databinding.ItemMessageFileIncomingBinding
import ru.brivavia.base.BaseAdapter
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.publications.AttachmentRouter

import timber.log.Timber

open class MessageFileAdapter(
    context: Context,
    val token: String,
    private val isOutgoingMessage: Boolean,
    private val callback: BaseHolder.Callback?
) : BaseAdapter<AttachedFile, MessageFileAdapter.BaseFileHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Held as a WeakReference and open to subclasses; any reader must handle a cleared reference.
     */
    protected val context = WeakReference(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileHolder {
        // viewType is not read; only the constructor flag picks the layout.
        val holder =
            if (isOutgoingMessage) {
                val binding = ItemMessageAttachFileOutgoingBinding.inflate(inflater, parent, false)
                OutgoingFileHolder(binding)
            } else {
                val binding = ItemMessageFileIncomingBinding.inflate(inflater, parent, false)
                IncomingFileHolder(binding)
            }

        holder.itemView.setOnClickListener {
            // The position is looked up when the click happens, not captured at creation, because
            // the holder is reused for other items; NO_POSITION, meaning the holder is not bound
            // to an item, is skipped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                callback?.onAttachedFileClick(items[position])
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseFileHolder, position: Int) {
        val file = items[position]
        Timber.d("Log: File onBindViewHolder $file")
        holder.tvFileName.text = file.fileName
        // The raw size is turned into display text by AttachmentRouter.
        holder.tvFileSize.text = AttachmentRouter.getAttachmentSize(file.size)

        val extension = file.extension

        // A known icon resource for the extension and direction is set directly; because let then
        // returns Unit, which is non-null, the elvis branch runs only when no icon is found.
        // Example: an extension with no icon loads file.image?.smallSize with the token, and the
        // txt drawable is passed as the fallback.
        AttachmentRouter.getChatAttachmentIcon(extension, isOutgoingMessage)
            ?.let(holder.ivFileImage::setImageResource)
            ?: ImageLoader.loadWithTokenAndThumbnail(
                holder.ivFileImage,
                file.image?.smallSize,
                token,
                R.drawable.ic_attachment_type_txt
            )
    }

    class OutgoingFileHolder(
        binding: ItemMessageAttachFileOutgoingBinding
    ) : BaseFileHolder(binding.root) {
        override val ivFileImage: ImageView = binding.userIcon
        override val tvFileName: TextView = binding.filename
        override val tvFileSize: TextView = binding.fileSize
    }

    class IncomingFileHolder(
        binding: ItemMessageFileIncomingBinding
    ) : BaseFileHolder(binding.root) {
        override val ivFileImage: ImageView = binding.userIcon
        override val tvFileName: TextView = binding.filename
        override val tvFileSize: TextView = binding.fileSize
    }

    /**
     * Common view contract for both row layouts, so binding code works against these three views
     * only.
     */
    abstract class BaseFileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract val ivFileImage: ImageView
        abstract val tvFileName: TextView
        abstract val tvFileSize: TextView
    }
}
