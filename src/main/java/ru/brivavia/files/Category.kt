package ru.brivavia.files

/**
 * A titled group of the reference list.
 */
data class Category(
    val id: Long,
    val title: String?,
    val resources: List<Resource>
)
