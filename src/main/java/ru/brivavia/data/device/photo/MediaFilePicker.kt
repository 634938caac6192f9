package ru.brivavia.data.device.photo

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Turns what the gallery or the file picker returned (content or file URIs) into local files:
 * a content URI is copied into the app's cache, a file URI is used in place.
 * The functions return null when a file can't be read.
 */
class MediaFilePicker @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        private const val PICKED_DIR = "picked"
    }

    /** The first [maxItems] of [uris] as files, in the given order. */
    fun getFilesFromGallery(uris: List<Uri>, maxItems: Int): List<SelectedFile>? =
        try {
            uris.take(maxItems).map { toSelectedFile(it) }
        } catch (e: Exception) {
            Timber.e(e, "Log: getFilesFromGallery failed")
            null
        }

    /** The files of a picker result: its clip data (several files) or its data URI (one). */
    fun onFilesSelected(data: Intent): List<SelectedFile>? {
        val clipData = data.clipData
        val uris = if (clipData != null) {
            (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
        } else {
            listOfNotNull(data.data)
        }
        if (uris.isEmpty()) return null
        return getFilesFromGallery(uris, uris.size)
    }

    private fun toSelectedFile(uri: Uri): SelectedFile {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(uri.path ?: throw IOException("No path in $uri"))
            val appDir = File(context.applicationInfo.dataDir).canonicalPath
            if (file.canonicalPath.startsWith(appDir + File.separator)) throw IOException("Not a shareable file $uri")
            if (!file.exists()) throw IOException("No file $file")
            return SelectedFile(file.name, file, file.length(), mimeTypeOf(uri, file.extension))
        }
        val resolver = context.contentResolver
        var name: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) name = cursor.getString(0)
        }
        val fileName = (name ?: uri.lastPathSegment ?: System.currentTimeMillis().toString())
            .substringAfterLast('/')
        val dir = File(context.cacheDir, "$PICKED_DIR/${System.nanoTime()}").apply { mkdirs() }
        val file = File(dir, fileName)
        val input = resolver.openInputStream(uri) ?: throw IOException("Can't open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return SelectedFile(fileName, file, file.length(), mimeTypeOf(uri, file.extension))
    }

    private fun mimeTypeOf(uri: Uri, extension: String): String =
        context.contentResolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
            ?: ""
}
