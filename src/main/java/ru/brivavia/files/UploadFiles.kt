package ru.brivavia.files

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.messenger.message.MessageFiles

/**
 * Uploads local files for a post or a comment; emits what the server stored, in order. Missing or
 * empty files are skipped.
 */
class UploadFiles(
    private val networkGateway: FilesNetworkGateway
) : SingleUseCase<UploadFiles.Params, List<FileInfo>>() {

    override fun execute(params: Params): Single<List<FileInfo>> =
        networkGateway.uploadFiles(params.files, false)

    class Params(val files: MessageFiles)
}
