package ru.brivavia.domain.files

/**
 * An entry of a group's documents; [wiki] is set for a WIKI entry.
 */
data class Doc(
    val documentType: DocumentType,
    val wiki: Wiki?
) {

    data class Wiki(val id: Long, val name: String)
}
