/*
 * Resolves a Uri the app has been handed into the path of a local file it can read. getPath
 * returns a file Uri's own path and rejects any scheme other than content. For content Uris it
 * asks documentPath (document Uris) or dataColumn (the rest) for the file behind the Uri; both end
 * in a query of the MediaStore data column. When that lookup throws, finds nothing, or gives a
 * path the app can't read, copyToCache streams the content into a new folder under the cache and
 * returns the copy's path.
 */
package ru.brivavia.base.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import timber.log.Timber
import java.io.File

/** Turns a Uri handed to the app (picked, shared) into a local file path. */
object UriUtils {

    /**
     * Copies go under cacheDir/shared/<nanoTime>/, one folder per copy, so two copies with the
     * same display name do not overwrite each other.
     */
    private const val SHARED_DIR = "shared"
    private const val PRIMARY = "primary"
    /**
     * A downloads document id with this prefix carries the file path itself; e.g.
     * "raw:/storage/emulated/0/Download/a.pdf" gives "/storage/emulated/0/Download/a.pdf".
     */
    private const val RAW_PREFIX = "raw:"

    /**
     * The path of [uri] on this device: a file Uri's own path, the file behind a document or
     * media Uri, or else a copy of the content in the app's cache. Null when the Uri can't be
     * read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        // A Uri without a scheme is taken as a bare path, so both it and a file Uri return their
        // path as is, without the readability check below.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null

        // Any exception from the provider lookups, such as a denied query or an id in an
        // unexpected form, is logged and counted as no path, so the copy still runs.
        val direct = try {
            if (DocumentsContract.isDocumentUri(context, uri)) documentPath(context, uri)
            else dataColumn(context, uri, null, null)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        // A path the provider reports is used only if the app can read that file; otherwise the
        // content is copied.
        if (direct != null && File(direct).canRead()) return direct
        return copyToCache(context, uri)
    }

    private fun documentPath(context: Context, uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        return when (uri.authority) {
            "com.android.externalstorage.documents" -> {
                // Ids look like "type:path"; limit 2 keeps any further colons in the path, and an
                // id without a colon gives an empty path. E.g. "primary:DCIM/a.jpg" yields
                // "<external storage>/DCIM/a.jpg"; any other volume gives null and ends in the
                // copy.
                val (type, path) = docId.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                if (PRIMARY.equals(type, ignoreCase = true)) {
                    @Suppress("DEPRECATION")
                    "${Environment.getExternalStorageDirectory()}/$path"
                } else null
            }
            "com.android.providers.downloads.documents" -> {
                // The id is either a raw path or a numeric row of the public downloads table; an
                // id that is neither gives null.
                if (docId.startsWith(RAW_PREFIX)) docId.removePrefix(RAW_PREFIX)
                else docId.toLongOrNull()?.let {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), it
                    )
                    dataColumn(context, contentUri, null, null)
                }
            }
            "com.android.providers.media.documents" -> {
                // Media ids look like "image:42": the type picks the MediaStore table and the part
                // after the colon selects the row by _id; any other type searches the general
                // external files table.
                val (type, id) = docId.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Files.getContentUri("external")
                }
                dataColumn(context, contentUri, "_id=?", arrayOf(id))
            }
            else -> dataColumn(context, uri, null, null)
        }
    }

    /**
     * Reads the data column of the first row; null when the provider returns no cursor, has no
     * such column or has no rows. The cursor is closed by use in each of these cases.
     */
    @Suppress("DEPRECATION")
    private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        val column = MediaStore.MediaColumns.DATA
        val cursor: Cursor = context.contentResolver.query(uri, arrayOf(column), selection, args, null)
            ?: return null
        return cursor.use {
            val index = it.getColumnIndex(column)
            if (index >= 0 && it.moveToFirst()) it.getString(index) else null
        }
    }

    /**
     * The file name is the display name, else the Uri's last segment, else the current time in
     * milliseconds; anything up to the last slash is dropped so the name stays one path segment.
     * Any failure, including a stream the resolver can't open, is logged and gives null.
     */
    private fun copyToCache(context: Context, uri: Uri): String? = try {
        val resolver = context.contentResolver
        var name: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)
        }
        val fileName = (name ?: uri.lastPathSegment ?: System.currentTimeMillis().toString())
            .substringAfterLast('/')
        val dir = File(context.cacheDir, "$SHARED_DIR/${System.nanoTime()}").apply { mkdirs() }
        val file = File(dir, fileName)
        val input = resolver.openInputStream(uri) ?: throw IllegalStateException("Can't open $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
