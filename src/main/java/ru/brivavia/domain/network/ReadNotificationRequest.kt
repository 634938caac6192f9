package ru.brivavia.domain.network

import com.google.gson.annotations.SerializedName

/**
 * Marks the listed bell notifications as read, or all of them when allAsRead is true. A null id
 * list is left out of the body.
 */
data class ReadNotificationRequest(
    @SerializedName("notifications_ids")
    val notificationsIDs: List<Long>?,
    @SerializedName("all_as_read")
    val allAsRead: Boolean
)
