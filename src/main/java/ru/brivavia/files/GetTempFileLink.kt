package ru.brivavia.files

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * A temporary link to a file (for players that cannot send the auth token).
 */
class GetTempFileLink(
    private val networkGateway: FilesNetworkGateway
) : SingleUseCase<GetTempFileLink.Params, String>() {

    override fun execute(params: Params): Single<String> = networkGateway.getTempLink(params.fileId)

    class Params(val fileId: String)
}
