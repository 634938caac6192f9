package ru.brivavia.domain.events

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An event with where and when it takes place and who answered its invitation. [attend] is the
 * answer of the signed-in user, and [EventUser.attend] that of each user: 0 going, 1 maybe,
 * 2 not going (other values: no answer). Screens hand it to each other as its Gson JSON.
 */
data class Event(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("place")
    val place: String,
    @SerializedName("date")
    val date: Date?,
    @SerializedName("attend")
    val attend: Int,
    @SerializedName("event_users")
    val eventUsers: List<EventUser>
) {

    /** The date and time of the event as shown to the user; empty when it has no date. */
    val completedDate: String
        get() = date?.let { SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(it) } ?: ""

    data class EventUser(
        @SerializedName("user_id")
        val userId: Long,
        @SerializedName("full_name")
        val fullName: String,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("attend")
        val attend: Int
    )

    private companion object {
        const val DATE_PATTERN = "d MMMM yyyy, HH:mm"
    }
}
