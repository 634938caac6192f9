/*
 * Gson maps one page of a post's comments into PagedComments, and PostResponse holds such a page
 * in pagedComments. Comment reuses PostResponse.Author and ReactionsData, so comment authors and
 * reactions have the same shape as those of posts. paging is required, but comments may be null.
 */
package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.Paging
import ru.brivavia.domain.network.response.group.GroupResponse
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.UserNewStack

/**
 * One page of a post's comments; paging.totalCount is the number of all comments of the post.
 */
data class PagedComments(
    @SerializedName("comments")
    val comments: List<Comment>?,
    @SerializedName("paging")
    val paging: Paging
) {

    /**
     * Only id, createdAt and author are non-null; text, files and mentions may each be missing, so
     * a comment can carry files with no text.
     */
    data class Comment(
        @SerializedName("id")
        val id: Long,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("author")
        val author: PostResponse.Author,
        @SerializedName("text")
        val text: String?,
        @SerializedName("files")
        val files: List<AttachedFile>?,
        @SerializedName("mentioned_users")
        val mentionedUsers: List<UserNewStack>?,
        @SerializedName("mentioned_groups")
        val mentionedGroups: List<GroupResponse>?,
        @SerializedName("reactions")
        val reactions: ReactionsData?
    )
}
