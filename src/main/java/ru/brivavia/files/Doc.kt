package ru.brivavia.files

/**
 * One entry of a group's documents: a file (with its picture for images), a folder or a wiki page.
 */
data class Doc(
    val id: Long,
    val documentType: DocumentType?,
    val file: File?,
    val folder: Folder?,
    val wiki: Wiki?
) {

    data class File(
        val id: Long,
        val name: String?,
        val url: String?,
        val size: Long?,
        val image: Image?
    )

    /** The sizes of a picture file. */
    data class Image(
        val urlSmall: String?,
        val urlLarge: String?
    )

    data class Folder(
        val id: Long,
        val name: String?
    )
}
