package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName

/**
 * Cursors of a paged list: first, next and previous are opaque strings sent back to the server to
 * get the neighbouring pages; a null next means the last page. totalCount is the size of the whole
 * list where the server gives it.
 */
data class Paging(
    @SerializedName("first")
    val first: String?,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("total_count")
    val totalCount: Int?
)
