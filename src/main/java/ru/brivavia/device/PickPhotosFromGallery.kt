package ru.brivavia.device

import android.app.Activity
import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase
import ru.brivavia.data.device.photo.EmptyMediaActivity

/** Opens the gallery over [activity] and emits the photos picked; without params, one photo. */
class PickPhotosFromGallery(private val activity: Activity) : SingleUseCase<PickPhotosFromGallery.Params?, List<File>>() {

    override fun execute(params: Params?): Single<List<File>> =
        requestMedia(activity, EmptyMediaActivity.makePhotoFromGallery(activity, params?.isMultiple ?: false))

    class Params(val isMultiple: Boolean)
}
