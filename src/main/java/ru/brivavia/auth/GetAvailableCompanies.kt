/*
 * Returns the companies the network gateway reports as available for the given phone number,
 * passing the phone straight through.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class GetAvailableCompanies(private val networkGateway: AuthNetworkGateway) : SingleUseCase<GetAvailableCompanies.Params, List<CompanyNetwork>>() {
    class Params(val phone: String)
    override fun execute(params: Params): Single<List<CompanyNetwork>> {
        return networkGateway.getCompanies(params.phone)
    }
}
