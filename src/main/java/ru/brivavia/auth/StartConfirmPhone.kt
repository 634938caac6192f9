/*
 * Starts the phone confirmation through the auth gateway and emits the String it returns.
 */
package ru.brivavia.auth

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase

//Первоначальный вход по телефону
class StartConfirmPhone(private val networkGateway: AuthNetworkGateway) : SingleUseCase<StartConfirmPhone.Params, String>() {


    override fun execute(params: Params): Single<String> {
        // The field named params goes first, unchanged, followed by the version name.
        return networkGateway.startConfirmPhone(params.params, params.versionName)
    }


    class Params(val params: String, val versionName: String)
}
