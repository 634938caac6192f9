package ru.brivavia.domain.network.response.user

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.UserNewStack

/**
 * An answer that carries one changed user, e.g. after a change of the phone number.
 */
data class UserWrapperResponse(
    @SerializedName("user") val user: UserNewStack
)
