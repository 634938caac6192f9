package ru.brivavia.publications.images

import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * For local files picked on the device: one address serves every size, since Glide scales the
 * file itself. A file whose extension has a "video/" MIME type is a video.
 */
class UriImageUriExtractor : ImageUriExtractor<Uri> {

    override fun extractUri(item: Uri, size: Size): String = item.toString()

    override fun getContentType(item: Uri): ContentType {
        val extension = item.toString().substringAfterLast('.', "").lowercase(Locale.ROOT)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return if (mimeType?.startsWith("video/") == true) ContentType.VIDEO else ContentType.IMAGE
    }
}
