package ru.brivavia.device

import java.io.File
import ru.brivavia.base.UseCase

/**
 * Compresses the videos at the given paths before upload and returns the smaller copies, one for
 * each path, in order. Blocks: call it off the main thread.
 */
class CompressVideosFromSharing(private val videoDataSource: VideoDataSource) :
    UseCase<List<File>, CompressVideosFromSharing.Params> {

    override fun execute(params: Params): List<File> = videoDataSource.compressFiles(params.paths)

    class Params(val paths: List<String>)
}
