package ru.brivavia.domain.network.response.rewards

import com.google.gson.annotations.SerializedName

/**
 * A badge post: which badge, the thanks text, the users it is given to, and optionally a group
 * and attached files (nulls are left out of the body).
 */
data class BadgeCreateBody(
    @SerializedName("badge_id")
    val badgeId: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("user_ids")
    val userIds: List<Long>,
    @SerializedName("to_group_id")
    val groupId: Long?,
    @SerializedName("file_ids")
    val fileIds: List<Long>?
)
