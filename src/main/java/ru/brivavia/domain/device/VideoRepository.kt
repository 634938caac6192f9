package ru.brivavia.domain.device

import android.app.Activity
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import ru.brivavia.data.device.photo.SelectedFile

/**
 * Videos from the device through the device's video repository (data.device.video): the camera
 * opens over the given activity; compressed copies go to the app's files folder.
 */
class VideoRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : VideoDataSource {

    override fun makeVideoByCamera(activity: Activity): Single<SelectedFile> =
        Single.defer { ru.brivavia.data.device.video.VideoRepository(activity).makeVideoByCamera() }
            .map { it.toSelectedFile() }

    override fun compressFiles(list: List<String>): List<File> =
        ru.brivavia.data.device.video.VideoRepository(context).compressFiles(list)
}
