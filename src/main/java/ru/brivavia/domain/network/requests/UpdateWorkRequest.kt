package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.users.Profile

/**
 * Replaces the whole work experience list of the user's profile.
 */
data class UpdateWorkRequest(
    @SerializedName("jobs")
    val jobs: List<Profile.JobRequest>
)
