/*
 * Holds one story as received in JSON, with Gson field names set by SerializedName. Display values
 * are derived from it on each read: the parsed publish date, the full-size and small images, and
 * the like count and like state from reactionsData. fromJson and toString convert from and to
 * JSON, creating a new Gson instance on each call.
 */
package ru.brivavia.domain.publications

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.ReactionsData
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.utils.DateUtil

data class StoryData(
    val id: Long,
    val title: String,
    val text: String,
    @SerializedName("image")
    val attachedFile: AttachedFile?,
    @SerializedName("is_viewed")
    var isViewed: Boolean,
    @SerializedName("views_counts")
    val viewsCount: Int,
    @SerializedName("comments_count")
    val commentsCount: Int,
    @SerializedName("published_date")
    val publishedDate: String,
    @SerializedName("reactions")
    val reactionsData: ReactionsData?,
    @SerializedName("tags")
    val tags: List<HeadTag>?,
    @SerializedName("mentioned_groups")
    val mentionedGroups: List<MentionedGroup>?,
    @SerializedName("mentioned_users")
    val mentionedUsers: List<MentionedUser>?
) {
    /**
     * Replaces the data-class text form with Gson JSON, so keys follow the SerializedName values,
     * for example is_viewed.
     */
    override fun toString(): String = Gson().toJson(this)

    /**
     * Parsed from publishedDate on each read. publishedDate is a val, so this cannot go stale.
     */
    val createdAt
        get() = DateUtil.parseToOffsetDateTime(publishedDate)

    val storyImage
        get() = attachedFile?.image?.realSize

    /**
     * Declared as a function, not a property like storyImage; returns null when there is no
     * attachment or image.
     */
    fun smallImage() = attachedFile?.image?.smallSize

    // Always read from reactionsData; a value passed to the setter is stored but not returned.
    var likesCount: Int = reactionsData?.reactionsDetails?.size ?: 0
        get() = reactionsData?.reactionsDetails?.size ?: 0

    /**
     * As with likesCount, the stored false is never returned; the getter yields false when
     * reactionsData is null.
     */
    var alreadyLikedByMe: Boolean = false
        get() = reactionsData?.isLikeByMe ?: false

    data class MentionedGroup(
        val id: Long,
        val title: String
    )

    data class MentionedUser(
        val id: Long,
        val profile: Profile
    ) {
        data class Profile(
            @SerializedName("first_name")
            val firstName: String,
            @SerializedName("last_name")
            val lastName: String
        ) {
            /**
             * Joins the two names with a single space.
             */
            val fullName
                get() = "$firstName $lastName"
        }
    }

    companion object {
        fun fromJson(text: String): StoryData = Gson().fromJson(text, StoryData::class.java)
    }
}
