package ru.brivavia.device

import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase

/** Opens the gallery and emits the videos picked; without params, one video. */
class PickVideosFromGallery(private val videoDataSource: VideoDataSource) :
    SingleUseCase<PickVideosFromGallery.Params?, List<File>>() {

    override fun execute(params: Params?): Single<List<File>> =
        videoDataSource.pickVideosFromGallery(params?.isMultiple ?: false)

    class Params(val isMultiple: Boolean)
}
