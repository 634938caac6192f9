package ru.brivavia.domain.network.response.files

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.data.network.rest.PublicationsApi
import ru.brivavia.domain.base.SingleUseCase

/**
 * The address of a stored video's stream in a quality (a step of the server's scale), asked of
 * the video's own address.
 */
class GetVideoUrlByQualityUseCase @Inject constructor(private val publicationsApi: PublicationsApi) :
    SingleUseCase<String, GetVideoUrlByQualityUseCase.Params>() {

    override fun execute(params: Params): Single<String> =
        publicationsApi.getVideoUrl(params.url, params.quality).map { it.url }.subscribeOn(Schedulers.io())

    class Params(val url: String, val quality: Int)
}

/** The stream address of a video in the asked quality. */
class VideoUrlResponse(@SerializedName("url") val url: String)
