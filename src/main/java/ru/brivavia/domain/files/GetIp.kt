package ru.brivavia.domain.files

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.utils.DeviceUtils

/**
 * The device's own network address (the first that is not a loopback one), IPv4 when
 * [Params.useIPv4], else IPv6; "" when the device has none.
 */
class GetIp @Inject constructor() : SingleUseCase<String, GetIp.Params>() {

    override fun execute(params: Params): Single<String> =
        Single.fromCallable { DeviceUtils.getIPAddress(params.useIPv4) }
            .subscribeOn(Schedulers.io())

    class Params(val useIPv4: Boolean)
}
