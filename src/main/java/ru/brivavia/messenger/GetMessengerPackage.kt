package ru.brivavia.messenger

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.messenger.MessengerDataSource

/**
 * The application id of the companion messenger app (to open it or its store page).
 */
class GetMessengerPackage(
    private val messengerDataSource: MessengerDataSource
) : SingleUseCase<Void?, String>() {

    override fun execute(params: Void?): Single<String> =
        Single.fromCallable { messengerDataSource.getMessengerPackage() }
}
