package ru.brivavia.device

import android.app.Activity
import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase
import ru.brivavia.data.device.photo.EmptyMediaActivity

/** Opens the system file picker over [activity] and emits the files picked; without params, one. */
class PickFileFromGallery(private val activity: Activity) : SingleUseCase<PickFileFromGallery.Params?, List<File>>() {

    override fun execute(params: Params?): Single<List<File>> =
        requestMedia(activity, EmptyMediaActivity.pickFile(activity, params?.isMultiple ?: false))

    class Params(val isMultiple: Boolean)
}
