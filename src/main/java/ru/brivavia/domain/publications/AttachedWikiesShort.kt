package ru.brivavia.domain.publications

/**
 * A wiki page attached to a post or listed among a group's documents: its name, links and the
 * start of its text (never null, empty when the server sends none).
 */
data class AttachedWikiesShort(
    val id: Long,
    val name: String,
    val webUrl: String?,
    val url: String?,
    val bodyShortText: String
)
