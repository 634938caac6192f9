package ru.brivavia.network.response

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging

/**
 * A response that is one page of a list; paging holds the cursors of the neighbouring pages.
 */
open class PaginatedResponse : BaseResponse() {
    @SerializedName("paging")
    var paging: Paging? = null
}
