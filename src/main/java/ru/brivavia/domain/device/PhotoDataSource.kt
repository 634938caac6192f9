package ru.brivavia.domain.device

import android.app.Activity
import io.reactivex.Single
import ru.brivavia.data.device.photo.SelectedFile

/** Pictures from the device: taken with the camera or handed in as file paths. */
interface PhotoDataSource {

    /** Opens the camera over [activity] and emits the photo taken; errors when cancelled. */
    fun makePhotoByCamera(activity: Activity): Single<SelectedFile>

    /** Turns the paths of pictures (shared into the app or picked) into files to attach. */
    fun handlePhotoUri(paths: List<String>): Single<List<SelectedFile>>
}
