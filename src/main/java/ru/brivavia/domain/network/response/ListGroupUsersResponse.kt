package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.UserNewStack

/**
 * One page of a group's members; each entry wraps the user with the member's role in the group.
 */
data class ListGroupUsersResponse(
    @SerializedName("users")
    val users: List<GroupUser>,
    @SerializedName("paging")
    val paging: Paging?
) {
    data class GroupUser(
        @SerializedName("user")
        val user: UserNewStack,
        @SerializedName("is_admin")
        val isAdmin: Boolean?
    )
}
