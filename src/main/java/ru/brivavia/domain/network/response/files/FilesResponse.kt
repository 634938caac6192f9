package ru.brivavia.domain.network.response.files

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.users.AttachedFile

/**
 * One page of files (the documents of a group or a folder, or the files a search found), with the
 * cursors of the neighbouring pages.
 */
data class FilesResponse(
    @SerializedName("files")
    val files: List<AttachedFile>?,
    @SerializedName("paging")
    val paging: Paging?
)
