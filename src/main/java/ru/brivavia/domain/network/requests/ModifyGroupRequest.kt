package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Body of the create and edit group requests. Every field is resent on an edit; a null avatarId,
 * official flag, participants list or requireApprove is left out of the body (an edit without
 * requireApprove keeps the group's approval setting).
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
    @SerializedName("is_official")
    val isOfficial: Boolean? = null,
    @SerializedName("participants")
    val participants: List<Long>?,
    @SerializedName("require_approve")
    val requireApprove: Boolean? = null
)
