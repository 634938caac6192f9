package ru.brivavia.domain.network.response.user

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.Profile

/**
 * The full profile of one user.
 */
data class UserProfileResponse(
    @SerializedName("profile") val profile: Profile
)
