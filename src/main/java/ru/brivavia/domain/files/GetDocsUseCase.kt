package ru.brivavia.domain.files

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase

/**
 * Pages through the documents of a group or folder. The cursor is kept between calls, so one
 * instance serves one list: clearData starts over; otherwise the next page is loaded, and after
 * the last page an empty page comes back without a request.
 */
class GetDocsUseCase @Inject constructor(
    private val filesDataSource: FilesDataSource
) : SingleUseCase<AttachedFiles, GetDocsUseCase.Params>() {

    private var nextPage: String? = null
    private var isStarted = false

    override fun execute(params: Params): Single<AttachedFiles> {
        if (params.clearData) {
            nextPage = null
            isStarted = false
        }
        if (isStarted && nextPage == null) {
            return Single.just(AttachedFiles(emptyList(), null))
        }
        return filesDataSource.getDocs(params.folderId, params.groupId, nextPage)
            .doOnSuccess {
                isStarted = true
                nextPage = it.nextPage
            }
    }

    class Params(
        val folderId: Long?,
        val groupId: Long,
        val clearData: Boolean
    )
}
