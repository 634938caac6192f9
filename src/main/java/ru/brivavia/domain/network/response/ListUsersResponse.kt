package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.UserNewStack

/**
 * One page of users, with the cursors of the neighbouring pages.
 */
data class ListUsersResponse(
    @SerializedName("users")
    val users: List<UserNewStack>,
    @SerializedName("paging")
    val paging: Paging?
)
