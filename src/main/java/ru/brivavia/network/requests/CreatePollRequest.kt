/*
 * Request body for creating a poll; Gson maps the annotated properties to the given JSON keys, and
 * the nullable fields may be null.
 */
package ru.brivavia.network.requests

import com.google.gson.annotations.SerializedName

class CreatePollRequest(
        val text: String,
        @SerializedName("questionOptions") val questionOptions: String,
        @SerializedName("to_group_id") val groupId: Long?,
        @SerializedName("allow_user_add_option") val allowUserAddOption: Boolean?,
        @SerializedName("file_ids") val fileIds: List<String>?
)
