package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.UserNewStack

/**
 * The badge (reward) that a badge post gives, and the users it is given to.
 */
data class AttachedBadgeData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("assigned_to")
    val assignedTo: List<UserNewStack>?
)
