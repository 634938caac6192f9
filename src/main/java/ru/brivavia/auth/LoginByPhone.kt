package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Starts the SMS login; the AuthState says which screen comes next.
 */
class LoginByPhone(private val networkGateway: AuthNetworkGateway) :
    SingleUseCase<LoginByPhone.Params, AuthState>() {

    /**
     * companyNetwork is null until the user has chosen one of several companies.
     */
    class Params(
        val phone: String,
        val policyAccepted: Boolean?,
        val companyNetwork: CompanyNetwork?,
        val versionName: String
    )

    override fun execute(params: Params): Single<AuthState> =
        networkGateway.startLoginByPhone(params.phone, params.policyAccepted, params.companyNetwork, params.versionName)
}
