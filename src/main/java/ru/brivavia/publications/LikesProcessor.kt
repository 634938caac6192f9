package ru.brivavia.publications

import ru.brivavia.data.users.toPostAuthor
import ru.brivavia.domain.network.response.publications.ReactionsData
import ru.brivavia.domain.publications.LikesProvider
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.User
import ru.brivavia.utils.DateUtil

/**
 * Reads and changes the likes of a post or comment on the device, so that a like shows at once
 * after the server has accepted it.
 */
object LikesProcessor {

    /**
     * True when the server says the current user liked the item, or the user is among its
     * reactions.
     */
    fun isLikedByMe(userId: Long, item: LikesProvider): Boolean {
        val likes = item.itemLikes
        return likes.currentUserLiked || likes.reactions.any { it.user.id == userId }
    }

    /**
     * The item's likes after the user adds (addLike true) or removes their like. The count changes
     * only when the state really changes; the user's reaction goes first in the list when added.
     */
    fun proceedLikeChange(user: User, item: LikesProvider, addLike: Boolean): Post.Likes {
        val likes = item.itemLikes
        val wasLiked = isLikedByMe(user.id, item)
        val others = likes.reactions.filter { it.user.id != user.id }
        return if (addLike) {
            val myReaction = ReactionsData.ReactionsDetail.Reaction(user.toPostAuthor(), DateUtil.currentDate)
            Post.Likes(
                count = if (wasLiked) likes.count else likes.count + 1,
                currentUserLiked = true,
                reactions = listOf(myReaction) + others
            )
        } else {
            Post.Likes(
                count = if (wasLiked) maxOf(0, likes.count - 1) else likes.count,
                currentUserLiked = false,
                reactions = others
            )
        }
    }
}
