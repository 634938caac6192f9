package ru.brivavia.network.response.alias

import com.google.gson.annotations.SerializedName
import ru.brivavia.aliases.FileAlias
import ru.brivavia.network.response.BaseResponse

/**
 * The group that an alias names.
 */
class GroupAliasResponse(
    @SerializedName("group")
    val group: Group
) : BaseResponse() {
    data class Group(
        @SerializedName("id")
        val id: Long
    )
}

/**
 * The file that an alias names.
 */
class FileAliasResponse(
    @SerializedName("file_info")
    val fileInfo: FileAlias
) : BaseResponse()
