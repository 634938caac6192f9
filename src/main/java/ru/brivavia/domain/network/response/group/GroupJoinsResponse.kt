/*
 * One page of join requests plus the paging cursors that GetGroupsModerateUseCase stores for its
 * next call.
 */
package ru.brivavia.domain.network.response.group

import com.google.gson.annotations.SerializedName

import ru.brivavia.domain.network.response.Paging

data class GroupJoinsResponse(
        @SerializedName("group_join_requests")
        val groupJoins: List<GroupJoinResponse>,
        @SerializedName("paging")
        val paging: Paging
)
