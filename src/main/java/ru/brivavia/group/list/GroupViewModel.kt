/*
 * Holds one group's display data for the group lists, with identity reduced to the id: equals and
 * hashCode read only id. Two instances with different titles, counts or flags are therefore
 * treated as the same group in sets and maps. avatarColor is mutable and defaults to
 * ImageLoader.randomColor at construction.
 */
package ru.brivavia.group.list

import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.group.GroupType

data class GroupViewModel(
    val id: Long,
    val description: String?,
    val title: String?,
    val imageUrl: String?,
    val alias: String,
    val isOfficial: Boolean,
    val subscribersCount: Int,
    val type: GroupType?,
    val isJoinedByCurrentUser: Boolean = false,
    val isJoinSentByCurrentUser: Boolean = false,
    val ableToCreatePost: Boolean,
    val isHidden: Boolean,
    var avatarColor: Int = ImageLoader.randomColor,
) {

    override fun hashCode(): Int {
        // From the id alone, as equals compares only the id.
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Example: two instances with id 5, one with title "A" and one with title "B", are equal.
        // A copy() that keeps the id stays equal to its source.
        return other is GroupViewModel && other.id == id
    }

    override fun toString(): String {
        return "GroupViewModel(id=$id, description=$description, title=$title, imageUrl=$imageUrl, alias=$alias, isOfficial=$isOfficial, subscribersCount=$subscribersCount, type=$type, isJoinedByCurrentUser=$isJoinedByCurrentUser, isJoinSentByCurrentUser=$isJoinSentByCurrentUser, ableToCreatePost=$ableToCreatePost, isHidden=$isHidden, avatarColor=$avatarColor)"
    }

}
