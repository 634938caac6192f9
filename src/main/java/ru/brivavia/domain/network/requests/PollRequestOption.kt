package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * One answer option of a poll as sent when a poll is edited. An option that already exists keeps
 * its server id; a new one has a null id, which Gson leaves out of the body.
 */
data class PollRequestOption(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("text")
    val text: String
)
