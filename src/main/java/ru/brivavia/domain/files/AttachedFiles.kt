package ru.brivavia.domain.files

/** One page of a list of files (a group's documents, a folder, search results). */
data class AttachedFiles(
    val docs: List<AttachedFileData>,
    /** Cursor of the next page; null on the last page. */
    val nextPage: String?
)
