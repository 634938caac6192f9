package ru.brivavia.publications

import java.io.File
import ru.brivavia.files.Doc

/**
 * A file of a message or of a post being written, in the older form: where it is ([url], a local
 * path until it is uploaded), its names, type and size, and the pictures that stand for it.
 */
class Attachment(
    val url: String,
    val name: String,
    val mimeType: String?,
    val originalFileName: String?,
    val size: Long,
    val image: Doc.Image? = null,
    /** The preview frame of a video. */
    val videoPreview: Doc.Image? = null,
    /** Who serves the video stream. */
    val providerType: String? = null,
    val id: Long? = null
) {
    /** The local file that was picked, while it is not uploaded yet. */
    var chosenFile: File? = null
}
