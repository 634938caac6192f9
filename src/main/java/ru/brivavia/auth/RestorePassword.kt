/*
 * Asks the server, through the auth gateway, to restore the password for an email.
 */
package ru.brivavia.auth

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase

class RestorePassword(private val networkGateway: AuthNetworkGateway) : CompletableUseCase<RestorePassword.Params>() {


    /**
     * Passes the gateway's Completable straight through, with no added handling.
     */
    override fun execute(params: Params): Completable {
        return networkGateway.restorePassword(params.url, params.email)
    }

    class Params(val url: String, val email: String)
}
