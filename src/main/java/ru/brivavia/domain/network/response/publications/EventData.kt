package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.AttachedFile

/**
 * The parts of an event post: title, place, start and end dates and the preview image.
 */
data class EventData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("publish_dt")
    val publishDt: String?,
    @SerializedName("finish_dt")
    val finishDt: String?,
    @SerializedName("preview")
    val image: AttachedFile?
)
