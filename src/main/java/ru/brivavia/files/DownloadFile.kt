package ru.brivavia.files

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

/**
 * Saves a file of the server into the device's Downloads; completes once the download is queued.
 */
class DownloadFile(
    private val networkGateway: FilesNetworkGateway
) : CompletableUseCase<DownloadFile.Params>() {

    override fun execute(params: Params): Completable =
        networkGateway.downloadFile(params.sourceUrl, params.filename)

    class Params(val sourceUrl: String, val filename: String)
}
