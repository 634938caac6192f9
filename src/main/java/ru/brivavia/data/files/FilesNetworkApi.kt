/*
 * Talks to the files backend: uploads message attachments, fetches document listings, temporary
 * links, reference categories and wiki pages, and queues authenticated downloads through the
 * system download manager. Each network call is wrapped by RestApi.prepareRequest, mapped from its
 * response type to a domain model, and subscribed on the io scheduler from RxSchedulers. Uploads
 * run one file at a time and are gathered into a single list. Downloads read the current token
 * from NetworkSettings each time they run.
 */
package ru.brivavia.data.files

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.brivavia.R
import ru.brivavia.data.RxSchedulers
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.services.FilesService
import ru.brivavia.files.Category
import ru.brivavia.files.Docs
import ru.brivavia.files.FileInfo
import ru.brivavia.files.FilesNetworkGateway
import ru.brivavia.files.Wiki
import ru.brivavia.messenger.message.MessageFiles
import timber.log.Timber

class FilesNetworkApi(
    private val rxSchedulers: RxSchedulers,
    private val networkSettings: NetworkSettings,
    private val context: Context
) : FilesNetworkGateway {

    private val filesService = RestApi.createService(FilesService::class.java)

    private val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Missing or empty files are skipped instead of failing the batch, so the result can be
     * shorter than the input and is an empty list when nothing remains. concatMap uploads one file
     * after another and keeps results in input order; an error from any request ends the whole
     * Single with that error.
     */
    override fun uploadFiles(filePaths: MessageFiles, isFromChat: Boolean): Single<List<FileInfo>> {
        return Observable.fromIterable(filePaths.data)
            .filter {
                val file = File(it.url)
                val incorrectFile = !file.exists() || file.length() == 0L
                Timber.i("Path: ${file.absolutePath}, is incorrect: $incorrectFile")

                incorrectFile.not()
            }
            .concatMap {
                val file = File(it.url)
                val fileRequestBody = file.asRequestBody(MEDIA_TYPE_FILE)
                val multipartBody = MultipartBody.Part.createFormData(
                    MULTIPART_BODY_NAME,
                    file.name,
                    fileRequestBody
                )

                // Only an entry flagged as video from a file and sent from a chat goes to the chat
                // video endpoint; every other case uses the generic upload.
                val request = if (it.isVideoFromFile && isFromChat) {
                    filesService.uploadChatVideo(multipartBody).singleOrError()
                } else {
                    filesService.uploadFile(multipartBody).singleOrError()
                }

                RestApi.prepareRequest(request, false).toObservable()
            }
            .map { it.fileInfo.toModel() }
            .toList()
            .toObservable()
            .singleOrError()
            .subscribeOn(rxSchedulers.io)
    }

    override fun getDocs(parentFolderId: Long?, groupId: Long?, page: Int?): Single<Docs> {
        return RestApi.prepareRequest(filesService.getDocs(parentFolderId, groupId, page))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    override fun getMoreDocs(loadMoreUrl: String): Single<Docs> {
        return RestApi.prepareRequest(filesService.getMoreDocs(loadMoreUrl))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    override fun downloadFile(sourceUrl: String, filename: String): Completable {
        // The transfer itself runs in the system service; this Completable completes once the
        // request is queued, not when the file arrives, and the returned download id is discarded.
        return Completable.fromCallable {
            val uri = Uri.parse(sourceUrl)
            val request = DownloadManager.Request(uri)

            request.apply {
                // Falls back to the limited token when no auth token is set; the header value is
                // "OAuth " followed by the token.
                val token = networkSettings.authToken ?: networkSettings.limitedToken
                addRequestHeader("Authorization", "OAuth $token")

                setTitle(context.getString(R.string.file_download_download, filename))
                allowScanningByMediaScanner()
                // A notification is shown during the download and stays after it completes; the
                // file is saved under the given name in the public Downloads folder.
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            }

            downloadManager.enqueue(request)
        }.subscribeOn(rxSchedulers.io)
    }

    override fun getTempLink(fileId: String): Single<String> {
        return RestApi.prepareRequest(filesService.getTempLink(fileId))
            .map { it.url }
            .subscribeOn(rxSchedulers.io)
    }

    override fun getReferences(): Single<List<Category>> {
        return RestApi.prepareRequest(filesService.getReferences())
            .map { it.categories.map { it.toModel() } }
            .subscribeOn(rxSchedulers.io)
    }

    override fun getWiki(wikiId: Long): Single<Wiki> {
        return RestApi.prepareRequest(filesService.getWiki(wikiId))
            .map { it.wiki.toModel() }
            .subscribeOn(rxSchedulers.io)
    }

    companion object {
        /**
         * Form field name used for every uploaded part; each part's body is sent with the
         * multipart/form-data media type below.
         */
        private const val MULTIPART_BODY_NAME = "attach"
        private val MEDIA_TYPE_FILE = "multipart/form-data".toMediaType()
    }
}
