package ru.brivavia.base

/**
 * One page of a list paged by page number (OLD API): its items and whether a page follows.
 */
data class DataPage<T>(
    val data: List<T>,
    val hasMore: Boolean
)
