/*
 * Shows video attachments as image previews in a RecyclerView list. Each row is inflated from the
 * attachment image layout and bound by loading the attachment's large preview URL through
 * ImageLoader, with one shared collage placeholder and a visible colour overlay. Clicks map the
 * row's current position back to its Attachment and hand it to the optional MessageBindHelper
 * callback.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import java.lang.ref.WeakReference

import ru.brivavia.app.R
import ru.brivavia.base.BaseAdapter
import ru.brivavia.chat.chats.single.CollagePlaceholderCreator
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.publications.Attachment

import timber.log.Timber

open class MessageVideoAdapter(context: Context, private val callback: MessageBindHelper.Callback?) : BaseAdapter<Attachment, MessageVideoAdapter.FileHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    protected val context: WeakReference<Context> = WeakReference(context)
    private val imageSize: Int = context.resources.getDimension(R.dimen.attachment_image_size).toInt()
    /**
     * Built once and reused as the placeholder for every row's image load.
     */
    private val placeholder: LayerDrawable = CollagePlaceholderCreator.create(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val view = inflater.inflate(R.layout.item_message_attach_image, parent, false)
        return FileHolder(view).also {
            it.itemView.setOnClickListener { _ ->
                if (it.adapterPosition != RecyclerView.NO_POSITION) callback?.onAttachedFileClick(items[it.adapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {

        // Every attachment in items must carry a videoPreview; a null one throws
        // NullPointerException here.
        val videoPreview = items[position].videoPreview!!

        val resizedUrl = videoPreview.urlLarge
        Timber.i("Image url: %s", videoPreview.urlLarge)

        // color overlay
        holder.ivOverlay.visibility = View.VISIBLE

        // load image
        ImageLoader.loadWithTokenAndDrawable(
            holder.sdvPhoto,
            resizedUrl,
            placeholder,
            null
        )
    }

    class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sdvPhoto: SimpleDraweeView = itemView.findViewById(R.id.ivImageOne)
        var ivOverlay: ImageView = itemView.findViewById(R.id.ivOverlay)
    }

    interface Callback {
        fun onImageClick(attachment: Attachment, position: Int)
    }
}
