package ru.brivavia.domain.files

import java.util.Locale
import ru.brivavia.domain.publications.Attachment
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.FileType
import ru.brivavia.domain.users.Image

/**
 * An attached file as the screens show it (post and comment attachments, group documents, files
 * picked for a new post). Built from [AttachedFile] or from a local file.
 */
data class AttachedFileData(
    val id: Long,
    val fileName: String,
    val extension: String,
    val fileSize: Long,
    val type: String,
    val documentType: FileType?,
    val createdDate: String,
    val isReady: Boolean,
    val image: Image?,
    val video: AttachedFile.Video?,
    val file: AttachedFile.File?
) {

    private val ext: String
        get() = extension.removePrefix(".").lowercase(Locale.ROOT)

    fun isImage(): Boolean = video == null && (image != null || Attachment.IMAGE.contains(ext))

    fun isVideo(): Boolean = video != null || Attachment.VIDEO.contains(ext)

    fun isAudio(): Boolean = Attachment.MUSIC.contains(ext)

    fun isVideoOrAudio(): Boolean = isVideo() || isAudio()

    fun isFolder(): Boolean = documentType == FileType.FOLDER

    /** A plain document: of type file and neither a picture nor a video. */
    fun isFile(): Boolean = documentType == FileType.FILE && !isImage() && !isVideo()

    /** Neither a plain file, a folder, a picture nor a video (an unknown type). */
    fun isOtherFile(): Boolean =
        documentType != FileType.FILE && !isFolder() && !isImage() && !isVideo()

    /** Something to download rather than view in the app. */
    fun isDocumentType(): Boolean = (isFile() || isOtherFile()) && !isAudio()

    /** Something the media player plays. */
    fun isMediaType(): Boolean = isVideoOrAudio()

    fun isImageType(): Boolean = isImage()

    /** Where the content itself is: the video stream, the file, or the full-size picture. */
    fun url(): String? = video?.url ?: file?.url ?: image?.realSize ?: image?.largeSize
}
