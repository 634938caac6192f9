package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Emits true when the code was right; false means the server has made a new captcha.
 */
class ResolveCaptcha(private val networkGateway: AuthNetworkGateway) :
    SingleUseCase<ResolveCaptcha.Params, Boolean>() {

    class Params(val url: String, val code: String)

    override fun execute(params: Params): Single<Boolean> = networkGateway.resolveCaptcha(params.url, params.code)
}
