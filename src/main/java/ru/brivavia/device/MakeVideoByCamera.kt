package ru.brivavia.device

import io.reactivex.Single
import java.io.File
import ru.brivavia.base.SingleUseCase

/** Opens the camera and emits the video recorded. */
class MakeVideoByCamera(private val videoDataSource: VideoDataSource) : SingleUseCase<Void?, File>() {

    override fun execute(params: Void?): Single<File> = videoDataSource.makeVideoByCamera()
}
