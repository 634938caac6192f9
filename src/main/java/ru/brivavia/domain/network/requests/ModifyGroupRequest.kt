package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Body of the create and edit group requests. Every field is resent on an edit; a null avatarId
 * or participants list is left out of the body.
 */
data class ModifyGroupRequest(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("avatar_id")
    val avatarId: Long?,
    @SerializedName("require_approve")
    val requireApprove: Boolean,
    @SerializedName("participants")
    val participants: List<Long>?
)
