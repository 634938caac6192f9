package ru.brivavia.events

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.events.Event

/**
 * The events of one year, by month, in the server's order.
 */
data class YearEvents(
    @SerializedName("year")
    val year: Int,
    @SerializedName("months")
    val months: List<MonthEvents>
) {

    data class MonthEvents(
        @SerializedName("month")
        val month: Int,
        @SerializedName("events")
        val events: List<Event>
    )
}
