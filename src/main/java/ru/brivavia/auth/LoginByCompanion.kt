/*
 * Logs in through a companion using the network, optional API URL, user and token.
 */
package ru.brivavia.auth

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.users.User

class LoginByCompanion(private val networkGateway: AuthNetworkGateway) :
    CompletableUseCase<LoginByCompanion.Params>() {

    class Params(val network: String, val apiUrl: String?, val user: User, val token: String)

    /**
     * The gateway's AuthState result is dropped; wrapping the Single reports only completion or
     * error.
     */
    override fun execute(params: Params): Completable =
        Completable.fromSingle(
            networkGateway.loginByCompanion(params.network, params.apiUrl, params.user, params.token)
        )
}
