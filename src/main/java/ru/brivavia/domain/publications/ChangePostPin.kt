package ru.brivavia.domain.publications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Unpins a pinned post (isPinned true) or pins it in its group.
 */
class ChangePostPin @Inject constructor(private val publicationsDataSource: PublicationsDataSource) :
        CompletableUseCase<ChangePostPin.Params>() {

    override fun execute(params: Params): Completable =
            (if (params.isPinned) publicationsDataSource.unpinPost(params.postId)
            else publicationsDataSource.pinPost(params.postId)).ignoreElement()

    class Params(val isPinned: Boolean, val postId: Long)
}
