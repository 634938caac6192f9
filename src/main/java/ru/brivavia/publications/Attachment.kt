package ru.brivavia.publications

import java.io.File

/**
 * A file of a message or a post as the older screens hold it: its address, name, type, original
 * name and size, and the local file when it has just been chosen on the device (not uploaded yet).
 */
data class Attachment(
    val url: String?,
    val name: String?,
    val mimeType: String?,
    val originalFileName: String?,
    val size: Long?,
    val chosenFile: File? = null
)
