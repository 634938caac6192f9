/*
 * A response naming a join request only by its group and user ids, taken from "group_id" and
 * "user_id".
 */
package ru.brivavia.domain.network.response.group

import com.google.gson.annotations.SerializedName

import ru.brivavia.domain.network.response.BaseResponse

data class GroupJoinResponseWithRequest(
        @SerializedName("group_id")
        val groupId: Long,
        @SerializedName("user_id")
        val userId: Long
) : BaseResponse()
