package ru.brivavia.domain.publications

/**
 * Something that can be liked (a post or a comment): LikesProcessor reads and changes its likes
 * through this.
 */
interface LikesProvider {
    val itemLikes: Post.Likes
}
