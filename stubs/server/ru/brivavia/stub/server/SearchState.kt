// Stand-in for the product's backend (not the product's code): the files stored in groups, which the search finds by name.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/** A file stored in the group [groupId] (the seed's "group_files"). */
class GroupFileRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("size") val size: Long,
    @SerializedName("created_date") val createdDate: String,
    /** The folder that holds the file (none: the group's top level); "folder" for a folder. */
    @SerializedName("folder_id") val folderId: Long? = null,
    @SerializedName("type") val type: String? = null
)

/** The files of the groups that [viewer] may see whose name holds [term], newest first. */
fun ServerState.filesFoundBy(viewer: UserRecord, term: String): List<GroupFileRecord> = synchronized(this) {
    val groupIds = groupsSeenBy(viewer).map { it.id }.toSet()
    groupFiles.filter { it.groupId in groupIds && it.fileName.contains(term, ignoreCase = true) }.sortedByDescending { it.createdDate }
}
