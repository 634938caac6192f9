/*
 * Shows a message's attached images and videos as cells of a nested list, sizing each cell so the
 * whole set fits within one attachment-image dimension. onAttachedToRecyclerView stores the
 * hosting list, and determineHeight later reads that list's layout manager and the item count to
 * split the dimension across rows. onBindViewHolder takes one of three paths: a local path
 * starting with "/" is decoded straight into the view, a video goes through bindVideo, and
 * anything else is loaded by URL with the token, either as a GIF or as a still image. Clicks and
 * long clicks go to the optional callback, and a long click carries the enclosing message's
 * holder.
 */
package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ru.brivavia.R
import ru.brivavia.app.databinding.ItemMessageAttachImageBinding
import ru.brivavia.base.BaseAdapter
import ru.brivavia.base.extensions.DimensionUtils
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.message.MessageTypeEnum
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.publications.AttachmentRouter

import timber.log.Timber

open class MessageImageAdapter(
    val context: Context,
    val token: String,
    private val callback: BaseHolder.Callback?,
    private val parentHolder: RecyclerView.ViewHolder,
) : BaseAdapter<AttachedFile, MessageImageAdapter.FileHolder>() {

    private companion object {
        private const val GIF = "gif"
        private const val VIDEO_BUBBLE_HEIGHT = 135f
        private const val VIDEO_BUBBLE_WIDTH = 240f
        private const val ZERO: Int = 0
        private const val ONE: Int = 1
        private const val TWO: Int = 2
    }

    /**
     * Set only in onAttachedToRecyclerView. While it is null, determineHeight returns 0, so any
     * size computed before attachment is zero.
     */
    private var recyclerView: RecyclerView? = null

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Total height budget in pixels that determineHeight divides among rows or items.
     */
    private val imageSize = context.resources.getDimension(R.dimen.attachment_image_size).toInt()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Listeners are set once per holder and read the position when clicked, because the same
     * holder is rebound to other items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val binding = ItemMessageAttachImageBinding.inflate(inflater, parent, false)
        val holder = FileHolder(binding)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and the
            // click is ignored.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val file = items[position]

            // An image click hands the callback the whole list and the index. A video click goes
            // through only when the file is ready, and any other item does nothing.
            if (file.image != null) {
                callback?.onImageClick(items, holder.bindingAdapterPosition)
            } else {
                if (file.video != null && file.isReady) {
                    callback?.onAttachedFileClick(file)
                }
            }
        }
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long press, so no regular click fires after it.
            callback?.onMessageLongClick(parentHolder)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val file = items[position]
        val imageUri = file.image?.largeSize
        // This is null when the item has no image, so the first branch runs only for a non-null
        // path that starts with "/".
        val isFile = imageUri?.startsWith("/")
        // Either a video object or the FILE_VIDEO type marks a video, so an item typed as video
        // without a video object still goes to bindVideo.
        val isVideo = file.video != null || file.type == MessageTypeEnum.FILE_VIDEO.type
        // Lowercased with the root locale so that "GIF" and "gif" both match the constant whatever
        // the device locale is.
        val fileType = file.type.lowercase(Locale.ROOT)

        Timber.d("Log: MessageImageAdapter isFile = $isFile - imageUri = $imageUri, \nisVideo: $isVideo, position: $position")

        when {
            isFile == true -> {
                holder.binding.ivImageOne.isVisible = true
                holder.binding.ivOverlay.isVisible = false
                holder.binding.darkBackgroundView.isVisible = false
                holder.binding.tvFileSize.isVisible = false
                // BitmapFactory decodes the local file directly, with no loader and no token, and
                // the overlay, dark background and size label stay hidden.
                holder.binding.ivImageOne.setImageBitmap(BitmapFactory.decodeFile(imageUri))
            }

            isVideo -> {
                bindVideo(file, holder)
            }

            else -> {
                // Until the upload is ready the image view is hidden and the dark view is shown
                // instead.
                val uploadCompleted = file.isReady
                with(holder.binding) {
                    ivImageOne.isVisible = uploadCompleted
                    ivOverlay.isVisible = false
                    tvFileSize.isVisible = false

                    // dark overlay when not ready
                    if (!uploadCompleted) {
                        darkBackgroundView.isVisible = true
                        val params = darkBackgroundView.layoutParams as ConstraintLayout.LayoutParams
                        // The dark view takes the fixed bubble size only when every item has an
                        // image. Otherwise it uses the shared cell height and the full width.
                        val singleImage = items.all { it.image != null }
                        params.height =
                            if (singleImage) DimensionUtils.getDp(VIDEO_BUBBLE_HEIGHT) else determineHeight()
                        params.width =
                            if (singleImage) DimensionUtils.getDp(VIDEO_BUBBLE_WIDTH) else ConstraintLayout.LayoutParams.MATCH_PARENT
                        darkBackgroundView.layoutParams = params
                    } else {
                        darkBackgroundView.isVisible = false
                    }

                    val imageLayoutParams = ivImageOne.layoutParams as ConstraintLayout.LayoutParams
                    // The image always gets the height shared among its siblings and the full cell
                    // width, whatever the upload state.
                    imageLayoutParams.height = determineHeight()
                    imageLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    ivImageOne.layoutParams = imageLayoutParams

                    if (fileType == GIF) {
                        Timber.i("Loading GIF from URL: $imageUri")
                        // GIFs use a different loader from other image types, and both loaders
                        // receive the token.
                        ImageLoader.loadGifOrPictureWithToken(
                            view = ivImageOne,
                            url = imageUri,
                            token = token
                        )
                        // re-layout the image once the view is posted
                        ivImageOne.post {
                            ivImageOne.requestLayout()
                        }
                    } else {
                        Timber.i("Loading image from URL: $imageUri")
                        ImageLoader.loadWithTokenAndThumbnail(
                            view = ivImageOne,
                            url = imageUri,
                            token = token
                        )
                    }
                }
            }
        }
    }

    /**
     * A video cell shows the play overlay and preview only when the upload is ready and the dark
     * view otherwise, and it shows a size label whenever the size is non-zero.
     */
    private fun bindVideo(attachment: AttachedFile, holder: FileHolder) {
        val videoPreview = attachment.video?.videoPreview
        val uploadCompleted = attachment.isReady
        with(holder.binding) {
            Timber.i("Log: VideoAdapter onBindViewHolder uploadCompleted = $uploadCompleted - videoPreview = $videoPreview size = ${attachment.size}")

            ivOverlay.isVisible = uploadCompleted
            ivImageOne.isVisible = uploadCompleted

            // dark overlay when not ready
            if (!uploadCompleted) {
                darkBackgroundView.isVisible = true
                val params = darkBackgroundView.layoutParams as ConstraintLayout.LayoutParams
                // Here the fixed bubble size applies when no item has an image, as in a message
                // with only videos. Mixed sets use the shared cell height.
                val singleImage = items.all { it.image == null }
                params.height =
                    if (singleImage) DimensionUtils.getDp(VIDEO_BUBBLE_HEIGHT) else determineHeight()
                params.width =
                    if (singleImage) DimensionUtils.getDp(VIDEO_BUBBLE_WIDTH) else ConstraintLayout.LayoutParams.MATCH_PARENT
                darkBackgroundView.layoutParams = params
            } else {
                darkBackgroundView.isVisible = false
            }

            // A size of 0 hides the label, but its text is set either way.
            tvFileSize.isVisible = attachment.size != 0L
            tvFileSize.text = AttachmentRouter.getAttachmentSize(attachment.size)

            if (uploadCompleted) {
                val videoImageParams = ivImageOne.layoutParams as ConstraintLayout.LayoutParams
                val singleImage = items.all { it.image == null }
                videoImageParams.height =
                    if (singleImage) DimensionUtils.getDp(VIDEO_BUBBLE_HEIGHT) else determineHeight()
                videoImageParams.width =
                    if (singleImage) DimensionUtils.getDp(VIDEO_BUBBLE_WIDTH) else ConstraintLayout.LayoutParams.MATCH_PARENT
                ivImageOne.layoutParams = videoImageParams

                // Loads the preview with the token and uses the video icon as a placeholder.
                // videoPreview is null when the attachment has no video object.
                ImageLoader.loadWithTokenAndThumbnail(
                    view = ivImageOne,
                    url = videoPreview,
                    token = token,
                    placeholderRes = R.drawable.ic_attach_video
                )
            }
        }
    }

    /**
     * Returns the pixel height for one cell, or MATCH_PARENT for small sets, based on the layout
     * manager type and itemCount.
     */
    private fun determineHeight(): Int {
        val recyclerView = recyclerView ?: return ZERO
        val layoutManager = recyclerView.layoutManager
        val totalItem = itemCount

        // GridLayoutManager is tested first because it extends LinearLayoutManager. Swapping the
        // branches would send grids into the linear case.
        return when (layoutManager) {
            is GridLayoutManager -> {
                // Grid Layout Manager
                if (totalItem <= 2) {
                    // One or two grid items each take the parent's full height.
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    val spanCount = layoutManager.spanCount
                    // Rows round up: 5 items with spanCount 2 give 5/2+1 = 3 rows, so each cell
                    // gets imageSize/3.
                    val rowCount = if (totalItem % spanCount == 0) {
                        totalItem / spanCount
                    } else {
                        totalItem / spanCount + 1
                    }
                    val height = imageSize / rowCount
                    Timber.d("determineHeight grid totalItem: $totalItem: rowCount: $rowCount, height: $height")
                    height
                }
            }

            is LinearLayoutManager -> {
                // --- Linear Layout Manager ---
                if (totalItem <= 1) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    // Example: 3 items give imageSize/3 each, and integer division drops the
                    // remainder.
                    val height = imageSize / totalItem
                    Timber.d("determineHeight: linear totalItem: $totalItem, height: $height")
                    height
                }
            }

            else -> {
                // Any other layout manager throws, and so does a missing one, because null matches
                // neither branch.
                throw IllegalArgumentException("Unsupported LayoutManager type")
            }
        }
    }

    /**
     * Holds the view binding so that binding code can reach the views without looking them up.
     */
    class FileHolder(val binding: ItemMessageAttachImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
