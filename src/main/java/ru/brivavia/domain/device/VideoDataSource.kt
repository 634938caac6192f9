package ru.brivavia.domain.device

import android.app.Activity
import io.reactivex.Single
import java.io.File
import ru.brivavia.data.device.photo.SelectedFile

/** Videos from the device: recorded with the camera, and made smaller before upload. */
interface VideoDataSource {

    /** Opens the camera over [activity] and emits the video recorded; errors when cancelled. */
    fun makeVideoByCamera(activity: Activity): Single<SelectedFile>

    /**
     * Compresses each video at the given paths; runs on the calling thread, so call it off the
     * main thread. The result has one file for each path, in order.
     */
    fun compressFiles(list: List<String>): List<File>
}
