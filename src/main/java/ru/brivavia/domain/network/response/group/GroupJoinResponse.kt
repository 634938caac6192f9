/*
 * One join request, pairing the requesting user with the target group, read by Gson from the
 * "user" and "group" keys.
 */
package ru.brivavia.domain.network.response.group

import com.google.gson.annotations.SerializedName

import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.users.UserNewStack

data class GroupJoinResponse(
        @SerializedName("user")
        val user: UserNewStack,
        @SerializedName("group")
        val group: GroupResponse
) : BaseResponse()
