package ru.brivavia.device

import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase

/**
 * Turns the paths of pictures shared into the app into files to attach; paths that lead to no
 * readable picture are left out.
 */
class HandlePhotosFromSharing : SingleUseCase<HandlePhotosFromSharing.Params, List<File>>() {

    override fun execute(params: Params): Single<List<File>> =
        Single.fromCallable { existingFiles(params.paths) }

    class Params(val paths: List<String>)
}
