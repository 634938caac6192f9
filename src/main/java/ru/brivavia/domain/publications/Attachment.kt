package ru.brivavia.domain.publications

/**
 * An attachment of a publication as the server lists it. The companion holds the file
 * extensions (lower case, without the dot) by which the app tells the kinds of files apart.
 */
data class Attachment(
    val id: Long,
    val name: String?,
    val type: String?,
    val url: String?,
    val size: Long?,
    /** URL of the picture, for images. */
    val image: String?,
    /** URL of the preview frame, for videos. */
    val videoPreview: String?,
    /** Who serves the video stream. */
    val providerType: String?,
    /** Token to send with requests for [url], when the server asks for one. */
    val authToken: String?
) {
    companion object {
        val IMAGE = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
        val VIDEO = listOf("mp4", "mov", "avi", "mkv", "3gp", "webm", "m4v", "wmv", "flv")
        val MUSIC = listOf("mp3", "wav", "ogg", "m4a", "aac", "flac", "wma", "amr")
        val WORD = listOf("doc", "docx", "odt", "rtf")
        val TABLES = listOf("xls", "xlsx", "ods", "csv")
        val PDF = listOf("pdf")
        val ARCHIVES = listOf("zip", "rar", "7z", "tar", "gz")
    }
}
