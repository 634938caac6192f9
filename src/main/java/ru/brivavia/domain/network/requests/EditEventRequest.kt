package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * New content of an existing event: body text, location, start (publishDt) and end (finishDt)
 * dates, preview image and attached file ids.
 */
data class EditEventRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("publish_dt")
    val publishDt: String?,
    @SerializedName("finish_dt")
    val finishDt: String?,
    @SerializedName("preview_id")
    val previewId: Long?,
    @SerializedName("attached_files_ids")
    val attachedFilesIds: List<Long>?
)
