package ru.brivavia.domain.network.response

/**
 * One page of mapped items with the cursors of its neighbours; a null next means no more pages.
 */
data class DataPage<T>(
    val data: List<T>,
    val first: String?,
    val next: String?,
    val previous: String?
)
