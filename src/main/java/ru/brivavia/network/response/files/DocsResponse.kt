/*
 * Turns one page of document JSON into the Docs model. The page maps each DocResponse to a Doc,
 * and each of those maps its file, folder or wiki part through that part's own toModel. Parts that
 * are absent stay null rather than failing.
 */
package ru.brivavia.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.files.Doc
import ru.brivavia.files.Docs
import ru.brivavia.files.DocumentType
import ru.brivavia.network.response.BaseResponse

/**
 * One page of a group's documents; load_more_url is absent on the last page.
 */
class DocsResponse(
    @SerializedName("docs")
    val docs: List<DocResponse>?,
    @SerializedName("load_more_url")
    val loadMoreUrl: String?
) : BaseResponse() {

    /**
     * A missing docs array becomes an empty list. loadMoreUrl passes through as it is, so a null
     * value still marks the last page.
     */
    fun toModel(): Docs = Docs(docs.orEmpty().map { it.toModel() }, loadMoreUrl)

    /**
     * One entry of the page. The type passes through unchanged, and any of file, folder or wiki
     * may be absent.
     */
    data class DocResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("type")
        val type: DocumentType?,
        @SerializedName("file")
        val file: FileResponse?,
        @SerializedName("folder")
        val folder: FolderResponse?,
        @SerializedName("wiki")
        val wiki: WikiResponse.WikiData?
    ) {
        // Each nested part is mapped only when present, so an entry with just a folder gives a Doc
        // whose file and wiki are null.
        fun toModel(): Doc = Doc(id, type, file?.toModel(), folder?.toModel(), wiki?.toModel())
    }

    data class FileResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("size")
        val size: Long?,
        @SerializedName("image")
        val image: ImageResponse?
    ) {
        /**
         * An image becomes a Doc.Image carrying both of its URLs. A file without an image gets a
         * null image.
         */
        fun toModel(): Doc.File = Doc.File(id, name, url, size, image?.let { Doc.Image(it.urlSmall, it.urlLarge) })
    }

    data class ImageResponse(
        @SerializedName("url_small")
        val urlSmall: String?,
        @SerializedName("url_large")
        val urlLarge: String?
    )

    /**
     * A folder entry, with only an id and a name.
     */
    data class FolderResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String?
    ) {
        fun toModel(): Doc.Folder = Doc.Folder(id, name)
    }
}
