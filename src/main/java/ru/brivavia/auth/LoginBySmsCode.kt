/*
 * Logs in with an SMS code: it completes the phone login on the server, loads that user's profile
 * and saves it locally, and drops the auth token if any step fails.
 */
package ru.brivavia.auth

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource

//Sms код который пользователь вводит для входа по смс
class LoginBySmsCode (private val networkGateway: AuthNetworkGateway,
                      private val authDataSource: LocalConfigDataSource,
                      private val usersDataSource: UsersDataSource): CompletableUseCase<LoginBySmsCode.Params>() {


    /**
     * doOnError sits after the other steps, so a failure in the server call, in getUser or in
     * saveUser clears the token. The loaded user is then discarded, leaving only completion or
     * error.
     */
    override fun execute(params: Params): Completable {

        //при ошибке входа удаляем полученный токен
        return Completable.fromSingle(
                networkGateway.completeLoginByPhone(params.url, params.confirmationId, params.smsCode)
                        .flatMap { usersDataSource.getUser(it)  }
                        .doOnSuccess{ authDataSource.saveUser(it) }
                        .doOnError { networkGateway.removeAuthToken() }
        )
    }

    class Params(val url: String, val confirmationId: String, val smsCode: String)
}
