package ru.brivavia.domain.network.response.publications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.group.GroupResponse
import ru.brivavia.domain.publications.AttachedWikiesShort
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.UserNewStack

/**
 * One post as the server sends it. The kind is named by type ("Text", "Idea", "Poll", "Event",
 * "Badge", "Announcement"), and the matching payload (pollData, ideaData, eventData, attachedBadge,
 * announcement) is set only for that kind. Edit and delete rights come either as a privilege flag
 * or as a deadline date (canEditBefore, canDeleteBefore).
 */
data class PostResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val postTitle: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("created_date")
    val createdDate: String,
    @SerializedName("author")
    val author: Author,
    @SerializedName("author_id")
    val authorId: Long?,
    @SerializedName("group_id")
    val groupId: Long?,
    @SerializedName("group")
    val group: PostGroup?,
    @SerializedName("attached_files")
    val attachedFiles: List<AttachedFile>?,
    @SerializedName("reactions")
    val reactions: ReactionsData?,
    @SerializedName("views_count")
    val viewsCounts: Int,
    @SerializedName("is_viewed")
    val isViewed: Boolean?,
    @SerializedName("shared_post")
    val sharedPost: SharedPost?,
    @SerializedName("comments")
    val pagedComments: PagedComments?,
    @SerializedName("attached_badge")
    val attachedBadge: AttachedBadgeData?,
    @SerializedName("announcement")
    val announcement: Announcement?,
    @SerializedName("poll")
    val pollData: PollData?,
    @SerializedName("idea")
    val ideaData: IdeaData?,
    @SerializedName("event")
    val eventData: EventData?,
    @SerializedName("tags")
    val tags: List<HeadTag>?,
    @SerializedName("target_banner")
    val targetBanner: TargetBanner?,
    @SerializedName("attached_wikies")
    val attachedWikies: AttachedWikiesResponse?,
    @SerializedName("mentioned_users")
    val mentionedUsers: List<UserNewStack>?,
    @SerializedName("mentioned_groups")
    val mentionedGroups: List<GroupResponse>?,
    @SerializedName("is_pinned")
    val isPinned: Boolean?,
    @SerializedName("check_id")
    val checkId: Long?,
    @SerializedName("can_edit_by_privilege")
    val canEditByPrivilege: Boolean,
    @SerializedName("can_edit_before")
    val canEditBefore: String?,
    @SerializedName("can_delete_by_privilege")
    val canDeleteByPrivilege: Boolean,
    @SerializedName("can_delete_before")
    val canDeleteBefore: String?
) {

    /**
     * The author of a post, comment or reaction.
     */
    data class Author(
        @SerializedName("id")
        val id: Long,
        @SerializedName("main_alias")
        val mainAlias: String?,
        @SerializedName("profile")
        val profile: Profile
    ) {
        data class Profile(
            @SerializedName("full_name")
            val fullName: String,
            @SerializedName("position")
            val position: String?,
            @SerializedName("image")
            val attachedFile: AttachedFile?
        )
    }

    /**
     * The group a post is published in.
     */
    data class PostGroup(
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("main_alias")
        val mainAlias: String?
    )

    /**
     * The reposted post, wrapped as the server sends it.
     */
    data class SharedPost(
        @SerializedName("post")
        val post: PostResponse?
    )

    /**
     * Title and banner images of an announcement (story): the cropped image shown in the stories
     * row and the original one.
     */
    data class Announcement(
        @SerializedName("title")
        val title: String?,
        @SerializedName("cropped_image")
        val croppedImage: AttachedFile?,
        @SerializedName("original_image")
        val originalImage: AttachedFile?
    )

    /**
     * Wiki pages attached to a post, as sent: a count and short entries.
     */
    data class AttachedWikiesResponse(
        @SerializedName("count")
        val count: Int,
        @SerializedName("data")
        val data: List<AttachedWikiesShortResponse>
    )

    /**
     * Wiki pages attached to a post, mapped.
     */
    data class AttachedWikies(
        val totalCount: Int,
        val data: List<AttachedWikiesShort>
    )
}
