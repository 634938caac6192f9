package ru.brivavia.domain.device

import android.app.Activity
import android.webkit.MimeTypeMap
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import ru.brivavia.data.device.photo.SelectedFile
import ru.brivavia.device.HandlePhotosFromSharing
import ru.brivavia.device.MakePhotoByCamera

/**
 * Pictures from the device through the device use cases: the camera opens over the given
 * activity; paths that lead to no readable picture are left out.
 */
class PhotoRepository @Inject constructor() : PhotoDataSource {

    override fun makePhotoByCamera(activity: Activity): Single<SelectedFile> =
        MakePhotoByCamera(activity).execute(null)
            .map { it.toSelectedFile() }

    override fun handlePhotoUri(paths: List<String>): Single<List<SelectedFile>> =
        HandlePhotosFromSharing().execute(HandlePhotosFromSharing.Params(paths))
            .map { files -> files.map { it.toSelectedFile() } }
}

/** The file as one to attach; its MIME type is read from the extension ("" when unknown). */
internal fun File.toSelectedFile(): SelectedFile = SelectedFile(
    name,
    this,
    length(),
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()).orEmpty()
)
