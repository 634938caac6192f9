package ru.brivavia.files

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.messenger.message.MessageFiles

/**
 * Files on the server: uploads, the documents of groups and folders, downloads, temporary links,
 * the reference list and wiki pages.
 */
interface FilesNetworkGateway {

    /**
     * Uploads the local files one after another; [isFromChat] sends videos picked as files by the
     * chat's video endpoint.
     */
    fun uploadFiles(filePaths: MessageFiles, isFromChat: Boolean): Single<List<FileInfo>>

    /**
     * The first page of the documents of a group, or of one of its folders when [parentFolderId]
     * is set.
     */
    fun getDocs(parentFolderId: Long?, groupId: Long?, page: Int?): Single<Docs>

    /** The page at [loadMoreUrl] (the loadMoreUrl of the previous page). */
    fun getMoreDocs(loadMoreUrl: String): Single<Docs>

    /** Queues a download of [sourceUrl] into the device's Downloads as [filename]. */
    fun downloadFile(sourceUrl: String, filename: String): Completable

    /** A link to the file that works without the auth token for a while. */
    fun getTempLink(fileId: String): Single<String>

    fun getReferences(): Single<List<Category>>

    fun getWiki(wikiId: Long): Single<Wiki>
}
