package ru.brivavia.publications.images

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.brivavia.domain.files.AttachedFileData

/**
 * Binds a cell with Glide: the large image centre-cropped, the small one (when given) shown
 * until the large one is ready. The overlay is visible for videos only.
 */
class SimpleImageBinder : ImageBinder {

    override fun bind(
        imageView: ImageView,
        overlay: ImageView,
        largeSize: String?,
        smallSize: String?,
        isVideo: Boolean,
        file: AttachedFileData?
    ) {
        overlay.visibility = if (isVideo) View.VISIBLE else View.GONE
        val request = Glide.with(imageView).load(largeSize).apply(RequestOptions.centerCropTransform())
        val withPreview = if (smallSize != null && smallSize != largeSize) {
            request.thumbnail(Glide.with(imageView).load(smallSize).apply(RequestOptions.centerCropTransform()))
        } else {
            request
        }
        withPreview.into(imageView)
    }
}
