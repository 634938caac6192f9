package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging

/**
 * One page of a feed or search: the posts and the cursors of the neighbouring pages.
 */
data class PostsResponse(
    @SerializedName("posts")
    val posts: List<PostResponse>,
    @SerializedName("paging")
    val paging: Paging?
)
