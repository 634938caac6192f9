package ru.brivavia.device

import android.app.Activity
import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase
import ru.brivavia.data.device.photo.EmptyMediaActivity

/** Opens the camera over [activity] and emits the photo taken. */
class MakePhotoByCamera(private val activity: Activity) : SingleUseCase<Void?, File>() {

    override fun execute(params: Void?): Single<File> =
        requestMedia(activity, EmptyMediaActivity.makePhotoByCamera(activity)).map { it.first() }
}
