/*
 * Accepts the registration agreement for a phone number through the network gateway and returns
 * the next authentication state the server reports.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class AcceptRegistrationAgreement(private val networkGateway: AuthNetworkGateway) : SingleUseCase<AcceptRegistrationAgreement.Params, AuthState>() {

    class Params(val phoneNumber: String, val url: String)

    override fun execute(params: Params): Single<AuthState> {
        return networkGateway.acceptRegistrationAgreement(params.phoneNumber, params.url)
    }
}
