/*
 * Turns a like flag into one of two data-source calls on a post's comment and returns that call's
 * Completable unchanged.
 */
package ru.brivavia.domain.publications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Likes (like true) or unlikes a comment of a post.
 */
class ChangeCommentLike @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        CompletableUseCase<ChangeCommentLike.Params>() {

    /**
     * Only the comment's id is sent. The rest of params.comment is not read here.
     */
    override fun execute(params: Params): Completable =
            if (params.like) publicationsDataSource.addCommentLike(params.postId, params.comment.id)
            else publicationsDataSource.removeCommentLike(params.postId, params.comment.id)

    class Params(val postId: Long, val like: Boolean, val comment: Post.Comment)
}
