package ru.brivavia.publications.images

/**
 * Reads the address of an attachment item of type [T] for a preview [Size], and its kind.
 */
interface ImageUriExtractor<T> {

    /** The address for [size], or null when the item has none of that size. */
    fun extractUri(item: T, size: Size): String?

    fun getContentType(item: T): ContentType
}
