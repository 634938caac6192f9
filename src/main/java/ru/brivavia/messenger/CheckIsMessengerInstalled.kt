package ru.brivavia.messenger

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.messenger.MessengerDataSource

/**
 * Whether the companion messenger app is installed on the device.
 */
class CheckIsMessengerInstalled(
    private val messengerDataSource: MessengerDataSource
) : SingleUseCase<Void?, Boolean>() {

    override fun execute(params: Void?): Single<Boolean> =
        Single.fromCallable { messengerDataSource.getMessengerInstalledName() }
}
