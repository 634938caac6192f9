package ru.brivavia.files

/**
 * A file stored on the server after an upload: its id (sent with a post or comment), name, size
 * in bytes and address.
 */
data class FileInfo(
    val id: String,
    val name: String?,
    val size: Long?,
    val url: String?
)
