/*
 * Routes an attachment either to a media player screen or to a caller-supplied fallback. It also
 * offers static helpers that classify file extensions against the Attachment type lists to pick
 * icons, colors, display names, sizes and media durations. process checks isVideoOrAudio first and
 * launches the player only when a URL is present; every other attachment goes to the fallback
 * lambda. The extension checks lowercase with the default locale. The two String extensions also
 * strip one leading dot, while the private checks expect the bare extension.
 */
package ru.brivavia.publications

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import ru.brivavia.R
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.publications.Attachment
import ru.brivavia.publications.media.MediaPlayerActivity

import timber.log.Timber

/**
 * Class that helps to decide which Activity is
 * appropriate to present for certain Attachment type
 *
 * Fallback is a lambda responsible for
 * showing all non-media attachments
 *
 */
class AttachmentRouter(private val fallback: (Context, AttachedFileData) -> Unit) {

    fun process(context: Context, attachment: AttachedFileData) {
        Timber.i("Attachment process: $attachment")

        if (attachment.isVideoOrAudio()) {
            // If url() is null for a media attachment, neither the player nor the fallback runs.
            attachment.url()?.let {
                Timber.i("Loading attachment: $attachment")
                context.startActivity(
                    MediaPlayerActivity.show(
                        context,
                        attachment.id.toString(),
                        it,
                        attachment.video?.providerType
                    )
                )
            }
        } else {
            fallback(context, attachment)
        }
    }

    companion object {
        /**
         * Takes the text after the last dot of each URI and collects the positions where it is a
         * video extension. For example, [a.jpg, b.mp4] gives [1] if "mp4" is listed in
         * Attachment.VIDEO. A URI with no dot is tested as a whole.
         */
        fun getVideoIndices(list: List<Uri>): ArrayList<Int> {
            val listNav = ArrayList<Int>()

            for (i in list.indices) {
                val string: String = list[i].toString()
                val fileTypeMap = string.split(".")
                if (fileTypeMap[fileTypeMap.size - 1].isVideoType()) listNav.add(i)
            }
            return listNav
        }

        fun String.isImageType(): Boolean {
            return Attachment.IMAGE.contains(this.removePrefix(".").toLowerCase(Locale.getDefault()))
        }

        fun String.isVideoType(): Boolean {
            return Attachment.VIDEO.contains(this.removePrefix(".").toLowerCase(Locale.getDefault()))
        }

        private fun isTableType(type: String): Boolean {
            return Attachment.TABLES.contains(type.toLowerCase(Locale.getDefault()))
        }

        private fun isWordType(type: String): Boolean {
            return Attachment.WORD.contains(type.toLowerCase(Locale.getDefault()))
        }

        private fun isPDFType(type: String): Boolean {
            return Attachment.PDF.contains(type.toLowerCase(Locale.getDefault()))
        }

        private fun isArchivesType(type: String): Boolean {
            return Attachment.ARCHIVES.contains(type.toLowerCase(Locale.getDefault()))
        }

        private fun isMusicType(type: String): Boolean {
            return Attachment.MUSIC.contains(type.toLowerCase(Locale.getDefault()))
        }

        /**
         * Unlike isImageType and isVideoType, this does not strip a leading dot, so ".jpg" would
         * not match.
         */
        fun isMediaType(type: String): Boolean {
            return (Attachment.IMAGE.contains(type.toLowerCase(Locale.getDefault())) ||
                    Attachment.VIDEO.contains(type.toLowerCase(Locale.getDefault())) ||
                    Attachment.MUSIC.contains(type.toLowerCase(Locale.getDefault())))
        }

        /**
         * Integer division truncates at each step. For example, 1,572,864 bytes gives 1536 KB and
         * 1 MB, returning "1 Mb", while 900,000 bytes gives 878 KB and 0 MB, returning "878 Kb".
         */
        fun getAttachmentSize(fileSizeInBytes: Long): String {
            val fileSizeInKB = fileSizeInBytes / 1024;
            val fileSizeInMB = fileSizeInKB / 1024;
            Timber.d("Log: fileSizeInKB = $fileSizeInKB fileSizeInMB = $fileSizeInMB")
            return if (fileSizeInMB < 1)
                "$fileSizeInKB Kb"
            else
                "$fileSizeInMB Mb"
        }

        /**
         * A name longer than 35 characters becomes its first 30 characters, two dots, and the
         * trimmed text after its last dot. For example, a 40-character name ending in ".pdf"
         * becomes 30 characters plus "..pdf". A dotless long name is its own trimmed last part, so
         * it gets that whole trimmed name appended after the cut.
         */
        fun getFileName(name: String): String {
            val fileTypeMap = name.split(".")
            val filtred = fileTypeMap.map { s ->
                s.trim()
            }
            val fileType = filtred.last()
            val fName = if (name.length > 35) name.take(30) + ".." + fileType else name
            return fName
        }

        /**
         * Checks run in order, so the first matching category wins, and the outgoing flag picks
         * the white variant. Video and audio share one icon, images return null, and any
         * unrecognised type gets the text icon.
         */
        fun getChatAttachmentIcon(type: String, isOutgoingMessage: Boolean = false): Int? {
            return when {
                AttachmentRouter.isWordType(type) -> {
                    if (isOutgoingMessage) {
                        R.drawable.ic_attachment_type_doc_white
                    } else {
                        R.drawable.ic_attachment_type_doc
                    }
                }
                AttachmentRouter.isArchivesType(type) -> {
                    if (isOutgoingMessage) {
                        R.drawable.ic_attachment_type_zip_white
                    } else {
                        R.drawable.ic_attachment_type_zip
                    }
                }
                AttachmentRouter.isPDFType(type) -> {
                    if (isOutgoingMessage) {
                        R.drawable.ic_attachment_type_pdf_white
                    } else {
                        R.drawable.ic_attachment_type_pdf
                    }
                }
                AttachmentRouter.isTableType(type) -> {
                    if (isOutgoingMessage) {
                        R.drawable.ic_attachment_type_xls_white
                    } else {
                        R.drawable.ic_attachment_type_xls
                    }
                }
                type.isVideoType() || AttachmentRouter.isMusicType(type) -> {
                    if (isOutgoingMessage) {
                        R.drawable.ic_attachment_type_mp3_white
                    } else {
                        R.drawable.ic_attachment_type_mp3
                    }
                }
                type.isImageType() -> null
                else -> {
                    if (isOutgoingMessage) {
                        R.drawable.ic_attachment_type_txt_white
                    } else {
                        R.drawable.ic_attachment_type_txt
                    }
                }
            }
        }

        fun getSmallAttachmentIcon(type: String): Int? {
            return when {
                AttachmentRouter.isWordType(type) -> R.drawable.ic_attachment_type_doc_small
                AttachmentRouter.isArchivesType(type) -> R.drawable.ic_attachment_type_pdf_small
                AttachmentRouter.isPDFType(type) -> R.drawable.ic_attachment_type_pdf_small
                AttachmentRouter.isTableType(type) -> R.drawable.ic_attachment_type_xls_small
                type.isVideoType() || AttachmentRouter.isMusicType(type) -> R.drawable.ic_attachment_type_video_small
                type.isImageType() -> null
                else -> R.drawable.ic_attachment_type_txt_small
            }
        }

        /**
         * Video and audio share the color used for Word files, while images and unknown types get
         * the accent color.
         */
        fun getAttachmentColor(type: String): Int {
            return when {
                AttachmentRouter.isWordType(type) -> R.color.file_word
                AttachmentRouter.isArchivesType(type) -> R.color.file_folder
                AttachmentRouter.isPDFType(type) -> R.color.file_pdf
                AttachmentRouter.isTableType(type) -> R.color.file_xls
                type.isVideoType() || AttachmentRouter.isMusicType(type) -> R.color.file_word
                else -> R.color.accent
            }
        }

        /**
         * Returns null when the file is missing or the retriever reports no duration. The
         * retriever is released even if setDataSource throws, and that exception still propagates
         * to the caller.
         */
        fun getMediaDuration(context: Context, file: File): String? {
            if (!file.exists()) return null
            val retriever = MediaMetadataRetriever()
            val duration = try {
                retriever.setDataSource(context, Uri.parse(file.getAbsolutePath()))
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                retriever.release()
            }
            return duration?.let {
                // Formats whole minutes and leftover seconds without zero padding. For example,
                // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "2:5".
                String.format("%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(it.toLong()),
                        TimeUnit.MILLISECONDS.toSeconds(it.toLong()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(it.toLong()))
                )
            }
        }
    }
}
