package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * An event post with its place, start and end dates and an optional cropped preview image.
 */
data class CreateEventRequest(
    @SerializedName("to_group_id")
    val groupId: Long?,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("file_ids")
    val fileIds: List<Long>?,
    @SerializedName("event_location")
    val eventLocation: String,
    @SerializedName("cropped_image_file_id")
    val croppedImageFileId: Long?
)
