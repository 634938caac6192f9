package ru.brivavia.data.device.photo

import java.io.File

/**
 * A file that the user picked or recorded, as a local [file] ready to upload: its display [name],
 * its [size] in bytes and its [mimeType] ("" when unknown).
 */
data class SelectedFile(
    val name: String,
    val file: File,
    val size: Long,
    val mimeType: String
)
