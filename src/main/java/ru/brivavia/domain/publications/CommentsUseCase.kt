package ru.brivavia.domain.publications

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.data.publications.toCommentsData
import ru.brivavia.domain.base.SingleUseCase

/**
 * One page of a post's comments: the first page when clear is set, else the page that url (the
 * previous page's loadMoreUrl) names.
 */
class CommentsUseCase @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        SingleUseCase<Post.Comments, CommentsUseCase.Params>() {

    override fun execute(params: Params): Single<Post.Comments> {
        val nextPage = if (params.clear) null else params.url
        return publicationsDataSource.getComments(params.postId, nextPage, null, null)
                .map { it.toCommentsData() }
    }

    class Params(val postId: Long, val clear: Boolean, val url: String?)
}
