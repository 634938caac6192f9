package ru.brivavia.domain.files

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase

/**
 * Uploads the files at the local paths of [Params.files] one after another and emits their
 * server ids in the same order; no paths give an empty list without a request.
 */
class UploadFiles @Inject constructor(
    private val filesDataSource: FilesDataSource
) : SingleUseCase<List<Long>, UploadFiles.Params>() {

    override fun execute(params: Params): Single<List<Long>> =
        if (params.files.isEmpty()) {
            Single.just(emptyList())
        } else {
            filesDataSource.uploadFiles(params.files)
        }

    class Params(val files: List<String>)
}
