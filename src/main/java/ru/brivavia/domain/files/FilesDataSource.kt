package ru.brivavia.domain.files

import io.reactivex.Single
import ru.brivavia.data.device.photo.SelectedFile

/**
 * Files on the server and on the device: upload, download, the documents of groups and folders.
 */
interface FilesDataSource {

    /** Uploads the files at the given local paths; emits their server ids in the same order. */
    fun uploadFiles(files: List<String>): Single<List<Long>>

    /** Uploads one file; emits [key] paired with the server id of the file. */
    fun uploadFile(key: String, path: String): Single<Pair<String, Long>>

    /** Saves the file at [sourceUrl] to the device's downloads as [filename]; emits its path. */
    fun downloadFile(sourceUrl: String, filename: String): Single<String>

    /** Turns the local paths of documents picked or shared into the app into files to attach. */
    fun pickFileFromUri(paths: List<String>): Single<List<SelectedFile>>

    /**
     * One page of the documents of a group, or of one of its folders when [folderId] is set.
     * [cursor] is the nextPage of the previous page, null for the first.
     */
    fun getDocs(folderId: Long?, groupId: Long, cursor: String?): Single<AttachedFiles>
}
