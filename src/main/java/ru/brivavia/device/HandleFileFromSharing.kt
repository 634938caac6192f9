package ru.brivavia.device

import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase

/**
 * Turns the paths of documents shared into the app into files to attach; paths that lead to no
 * readable file are left out.
 */
class HandleFileFromSharing : SingleUseCase<HandleFileFromSharing.Params, List<File>>() {

    override fun execute(params: Params): Single<List<File>> =
        Single.fromCallable { existingFiles(params.paths) }

    class Params(val paths: List<String>)
}
