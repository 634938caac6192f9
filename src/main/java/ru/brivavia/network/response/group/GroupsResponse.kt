package ru.brivavia.network.response.group

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.group.GroupResponse
import ru.brivavia.network.response.PaginatedResponse

/**
 * One page of groups.
 */
class GroupsResponse(
    @SerializedName("groups")
    val groups: List<GroupResponse>
) : PaginatedResponse()
