// Stand-in for the product's backend (not the product's code): the companies' wiki pages and the groups' files.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/** A wiki page of [companyId]: its name, its HTML body and its address. */
class WikiRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("company_id") val companyId: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("url") val url: String?
)

/** A file of group [groupId]'s documents (of type "file", "folder", …; a .png or .jpg is a picture), at the top level. */
class GroupFileRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("type") val type: String
)
