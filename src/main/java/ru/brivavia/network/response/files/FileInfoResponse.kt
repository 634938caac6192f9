package ru.brivavia.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.files.FileInfo

/**
 * A stored file as the upload endpoints describe it.
 */
data class FileInfoResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("size")
    val size: Long?,
    @SerializedName("url")
    val url: String?
) {
    fun toModel(): FileInfo = FileInfo(id, name, size, url)
}
