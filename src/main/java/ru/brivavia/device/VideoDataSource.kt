package ru.brivavia.device

import io.reactivex.Single
import java.io.File

/** Videos on the device: recorded, picked, listed and made smaller before upload. */
interface VideoDataSource {

    /** Opens the camera and emits the video recorded. */
    fun makeVideoByCamera(): Single<File>

    /** Opens the gallery and emits the videos picked (one, unless [isMultipleVideoSelection]). */
    fun pickVideosFromGallery(isMultipleVideoSelection: Boolean): Single<List<File>>

    /** The paths of the media in the device's gallery. */
    fun loadVideoFromGallery(): Single<List<String>>

    /** Compresses the video at [path]; returns the path of the smaller copy. Blocks. */
    fun compressFile(path: String): String

    /** [compressFile] for each path, in order. Blocks. */
    fun compressFiles(list: List<String>): List<File>
}
