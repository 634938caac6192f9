/*
 * Uploads local paths as multipart parts, lists a group's documents page by page, turns picked
 * paths into SelectedFile entries and queues downloads into the public Downloads folder. Both
 * upload methods share one private step that checks the file and guesses its MIME type by
 * extension. The same guess feeds pickFileFromUri, where an unknown type stays an empty string
 * instead of the binary fallback.
 */
package ru.brivavia.data.files

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.brivavia.R
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.data.network.rest.FilesApi
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.files.AttachedFiles
import ru.brivavia.domain.files.FilesDataSource

/**
 * Files through the server's files API and the device's download manager; network calls run on
 * the io scheduler.
 */
class FilesRepository @Inject constructor(
    private val filesApi: FilesApi,
    private val localConfigDataSource: LocalConfigDataSource,
    @ApplicationContext private val context: Context
) : FilesDataSource {

    /**
     * concatMapSingle uploads one file at a time in list order, so the ids come back in the order
     * of files; the first failing upload fails the whole Single and the later files are not sent.
     * An empty list gives an empty list.
     */
    override fun uploadFiles(files: List<String>): Single<List<Long>> =
        Observable.fromIterable(files)
            .concatMapSingle { upload(it) }
            .map { it.id }
            .toList()
            .subscribeOn(Schedulers.io())

    /**
     * key passes through untouched, so the caller can match the returned id to its request.
     */
    override fun uploadFile(key: String, path: String): Single<Pair<String, Long>> =
        upload(path)
            .map { key to it.id }
            .subscribeOn(Schedulers.io())

    /** A missing or empty file fails the upload with [FileNotFoundException]. */
    private fun upload(path: String) = Single.defer {
        // Inside Single.defer this check runs on each subscription, so the file is examined at
        // upload time, not when the method is called.
        val file = File(path)
        if (!file.isFile || file.length() == 0L) {
            throw FileNotFoundException(path)
        }
        // Example: report.PDF gets application/pdf from its lowercased extension; a file named
        // data, with no extension, falls back to application/octet-stream.
        val part = MultipartBody.Part.createFormData(
            MULTIPART_BODY_NAME,
            file.name,
            file.asRequestBody(mimeTypeOf(file).ifEmpty { DEFAULT_MIME_TYPE }.toMediaType())
        )
        filesApi.uploadFile(part)
    }

    /**
     * Queues the download with the signed-in user's token and emits where the file will be:
     * [filename] in the public Downloads folder. The download manager and its notification do
     * the transfer.
     */
    override fun downloadFile(sourceUrl: String, filename: String): Single<String> =
        Single.fromCallable {
            val request = DownloadManager.Request(Uri.parse(sourceUrl)).apply {
                // The token header is added only when a non-empty token exists; otherwise the
                // request goes out without one.
                localConfigDataSource.getAuthToken()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { addRequestHeader(AUTHORIZATION_HEADER, it) }
                setTitle(context.getString(R.string.file_download_download, filename))
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            }
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            // The path is computed, not read from the download manager; the file is absent until
            // the download has finished.
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)
                .absolutePath
        }.subscribeOn(Schedulers.io())

    /** Paths that lead to no readable, non-empty file are left out. */
    override fun pickFileFromUri(paths: List<String>): Single<List<SelectedFile>> =
        Single.fromCallable {
            paths.filter { it.isNotEmpty() }
                .map(::File)
                .filter { it.isFile && it.length() > 0 }
                .map { SelectedFile(it.name, it, it.length(), mimeTypeOf(it)) }
        }.subscribeOn(Schedulers.io())

    override fun getDocs(folderId: Long?, groupId: Long, cursor: String?): Single<AttachedFiles> =
        filesApi.getDocs(groupId, folderId, cursor)
            .map { it.toAttachedFiles() }
            .subscribeOn(Schedulers.io())

    /** The MIME type by the file's extension; "" when unknown. */
    private fun mimeTypeOf(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()).orEmpty()

    private companion object {
        const val MULTIPART_BODY_NAME = "file"
        const val DEFAULT_MIME_TYPE = "application/octet-stream"
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
