package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.publications.StoryData

/**
 * One page of stories (announcements) requested by skip and limit, and how many exist in all.
 */
data class StoriesResponse(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("stories")
    val stories: List<StoryData>
)
