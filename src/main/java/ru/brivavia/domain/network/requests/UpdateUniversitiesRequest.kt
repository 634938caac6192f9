package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.Profile

/**
 * Replaces the whole education list of the user's profile.
 */
data class UpdateUniversitiesRequest(
    @SerializedName("educations")
    val educations: List<Profile.University>
)
