package ru.brivavia.publications.images

import android.widget.ImageView
import ru.brivavia.domain.files.AttachedFileData

/**
 * Shows one attachment cell: the image [largeSize] in [imageView] (with [smallSize] as its quick
 * preview) and [overlay] (the play sign) only for a video. [file] is the attachment when the
 * cell shows a server file, else null.
 */
interface ImageBinder {

    fun bind(
        imageView: ImageView,
        overlay: ImageView,
        largeSize: String?,
        smallSize: String?,
        isVideo: Boolean,
        file: AttachedFileData?
    )
}
