package ru.brivavia.domain.network.response.group

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging

/**
 * One page of groups with the cursors of the neighbouring pages.
 */
data class GroupsResponse(
    @SerializedName("groups")
    val groups: List<GroupResponse>?,
    @SerializedName("paging")
    val paging: Paging
)
