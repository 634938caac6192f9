package ru.brivavia.domain.files

/**
 * What an entry of a group's documents is: an uploaded file, a wiki page, a link, or a
 * form of the company's portal.
 */
enum class DocumentType {
    FILE,
    WIKI,
    URL,
    CUSTOM_FORM
}
