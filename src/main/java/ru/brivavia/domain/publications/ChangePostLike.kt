/*
 * Chooses between the add-like and remove-like calls of the data source for one post id, and
 * returns that call's Completable unchanged.
 */
package ru.brivavia.domain.publications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Likes (addLike true) or unlikes a post or story.
 */
class ChangePostLike @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        CompletableUseCase<ChangePostLike.Params>() {

    /**
     * The current like state is not checked, so addLike true on an already liked post still calls
     * addPostLike.
     */
    override fun execute(params: Params): Completable =
            if (params.addLike) publicationsDataSource.addPostLike(params.postId)
            else publicationsDataSource.removePostLike(params.postId)

    class Params(val addLike: Boolean, val postId: Long)
}
