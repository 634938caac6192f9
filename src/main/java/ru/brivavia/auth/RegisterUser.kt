package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Registers a new user in the company; the AuthState says which screen comes next.
 */
class RegisterUser(private val networkGateway: AuthNetworkGateway) :
    SingleUseCase<RegisterUser.Params, AuthState>() {

    /**
     * product is the app's version name, sent in the user agent.
     */
    class Params(
        val url: String,
        val phoneNumber: String,
        val firstName: String,
        val lastName: String,
        val position: String?,
        val subdivision: String?,
        val policyAccepted: Boolean?,
        val product: String
    )

    override fun execute(params: Params): Single<AuthState> = with(params) {
        networkGateway.registerUser(url, phoneNumber, firstName, lastName, position, subdivision, policyAccepted, product)
    }
}
