/*
 * Models a group with its counters, photo URLs and the current user's rights in it, and turns it
 * to and from JSON with Gson. When it is constructed, init replaces any given avatarColor with
 * ImageLoader.randomColor and picks which photo URL to show.
 */
package ru.brivavia.domain.group

import com.google.gson.Gson
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.users.Image

data class Group(
    val id: Long,
    val createdAt: String?,
    val webUrl: String?,
    val url: String?,
    val mainAlias: String?,
    val title: String,
    val description: String,
    val type: GroupType?,
    val photoFileUrl: String?,
    val avatarId: Long?,
    val photoFileUrlLarge: String?,
    var isOfficial: Boolean,
    var isJoinedByCurrentUser: Boolean,
    val currentUserCanPublishPosts: Boolean,
    val currentUserCanPublishAnnouncements: Boolean,
    val adminIds: List<Long>?,
    val usersCount: Int?,
    val postsCount: Long?,
    val currentUserAdmin: Boolean,
    val isExistsJoinRequest: Boolean,
    val needModeration: Boolean,
    val joinRequestsCount: Int?,
    var avatarColor: Int = 0
) {

    var maxAvailablePhoto: String? = null

    init {
        // The passed colour is always replaced by a random one
        avatarColor = ImageLoader.randomColor
        // Prefers the large photo URL and falls back to photoFileUrl, so this stays null only when
        // both URLs are null.
        maxAvailablePhoto = if (photoFileUrlLarge != null) photoFileUrlLarge else photoFileUrl
    }

    companion object {
        fun fromString(thing: String): Group =
            Gson().fromJson(thing, Group::class.java)
    }

    /**
     * Paired with fromString, this gives a JSON round trip, so a group can be passed on as a
     * string and rebuilt later.
     */
    override fun toString(): String = Gson().toJson(this)

    data class Creator(
        val id: Long,
        val avatar: Image?
    )
}
