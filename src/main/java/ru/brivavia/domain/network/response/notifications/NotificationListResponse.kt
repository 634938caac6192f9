package ru.brivavia.domain.network.response.notifications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging

/**
 * One page of bell notifications, newest first, with the cursors of the neighbouring pages.
 */
data class NotificationListResponse(
    @SerializedName("notifications")
    val notifications: List<NotificationResponse>,
    @SerializedName("paging")
    val paging: Paging?
)
