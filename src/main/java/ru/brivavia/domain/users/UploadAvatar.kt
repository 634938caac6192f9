package ru.brivavia.domain.users

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.files.FilesDataSource

/**
 * Uploads the picture at the given local path to be an avatar (of a group or a user) and emits
 * its server id in a list; a null or empty path uploads nothing and emits an empty list.
 */
class UploadAvatar @Inject constructor(
    private val filesDataSource: FilesDataSource
) : SingleUseCase<List<Long>, String?>() {

    override fun execute(params: String?): Single<List<Long>> =
        if (params.isNullOrEmpty()) {
            Single.just(emptyList())
        } else {
            filesDataSource.uploadFiles(listOf(params))
        }
}
