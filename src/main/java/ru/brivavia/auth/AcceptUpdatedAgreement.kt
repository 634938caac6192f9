/*
 * Accepts the updated agreement through the network gateway; it takes no parameters, so callers
 * pass null.
 */
package ru.brivavia.auth

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

class AcceptUpdatedAgreement(private val networkGateway: AuthNetworkGateway) :
    CompletableUseCase<Void?>() {
    override fun execute(params: Void?): Completable {
        return networkGateway.acceptUpdatedAgreement()
    }
}
