package ru.brivavia.files

/**
 * A wiki page of a group: its name and the page itself, as HTML and as an address.
 */
data class Wiki(
    val id: Long,
    val name: String?,
    val body: String?,
    val url: String?
)
