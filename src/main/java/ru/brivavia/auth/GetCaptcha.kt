/*
 * Passes the captcha address to the network gateway and emits the Captcha it returns, unchanged.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.network.response.auth.Captcha

class GetCaptcha(private val networkGateway: AuthNetworkGateway) :
    SingleUseCase<GetCaptcha.Params, Captcha>() {

    class Params(val url: String)

    override fun execute(params: Params): Single<Captcha> = networkGateway.getCaptcha(params.url)
}
