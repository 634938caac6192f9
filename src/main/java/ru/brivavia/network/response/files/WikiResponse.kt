/*
 * Holds one wiki page and maps it to the Wiki model.
 */
package ru.brivavia.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.files.Wiki
import ru.brivavia.network.response.BaseResponse

/**
 * One wiki page.
 */
class WikiResponse(
    @SerializedName("wiki")
    val wiki: WikiData
) : BaseResponse() {

    /**
     * DocsResponse also uses this type for the wiki part of a document entry.
     */
    data class WikiData(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String?,
        @SerializedName("body")
        val body: String?,
        @SerializedName("url")
        val url: String?
    ) {
        /**
         * Copies all four fields as they are, nulls included.
         */
        fun toModel(): Wiki = Wiki(id, name, body, url)
    }
}
