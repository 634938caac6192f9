package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Continues the SMS login of a user who already has an account in another company.
 */
class SignUpExisting(private val networkGateway: AuthNetworkGateway) :
    SingleUseCase<SignUpExisting.Params, AuthState>() {

    class Params(
        val phone: String,
        val policyAccepted: Boolean?,
        val url: String,
        val versionName: String
    )

    override fun execute(params: Params): Single<AuthState> =
        networkGateway.signupExistingUserProcessed(params.url, params.phone, params.policyAccepted, params.versionName)
}
