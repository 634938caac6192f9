package ru.brivavia.domain.search

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.files.AttachedFiles

/**
 * One page of the files whose name holds [Params.queryText]; [Params.nextPage] is the nextPage of
 * the page before, null for the first.
 */
class SearchFilesUseCase @Inject constructor(
    private val searchDataSource: SearchDataSource
) : SingleUseCase<AttachedFiles, SearchFilesUseCase.Params>() {

    override fun execute(params: Params): Single<AttachedFiles> =
        searchDataSource.searchFiles(params.queryText, params.nextPage)

    class Params(
        val queryText: String,
        val nextPage: String?
    )
}
