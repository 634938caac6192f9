/*
 * Logs in with a login and password, then fetches the user the gateway's returned Long identifies,
 * fills in a missing phone, and saves the user locally. Each step starts only after the previous
 * one succeeds, so any failure skips saving and errors the Completable.
 */
package ru.brivavia.auth

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource

class LoginByEmail(
    private val networkGateway: AuthNetworkGateway,
    private val authDataSource: LocalConfigDataSource,
    private val usersDataSource: UsersDataSource
) : CompletableUseCase<LoginByEmail.Params>() {

    class Params(
        val network: String,
        val login: String,
        val password: String,
        val phone: String? = null
    )

    override fun execute(params: Params): Completable =
        networkGateway.loginByLoginPassword(params.network, params.login, params.password)
            .flatMap { usersDataSource.getUser(it) }
            .flatMap {
                // Fill in the phone only when the profile has none and one was given
                if (it.phoneNumber.isNullOrEmpty() && !params.phone.isNullOrEmpty())
                    // The !! cannot throw here because the condition has already checked that
                    // params.phone is non-empty.
                    usersDataSource.updateMyPhone(params.phone!!)
                else Single.just(it)
            }
            .doOnSuccess {
                // When the phone was filled in, the user saved here is the one updateMyPhone
                // returned.
                authDataSource.saveUser(it)
            }
            .ignoreElement()
}
