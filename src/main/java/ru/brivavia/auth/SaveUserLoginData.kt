/*
 * Stores the user's login data through the auth data source.
 */
package ru.brivavia.auth

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase

class SaveUserLoginData(private val authDataSource: AuthDataSource) : CompletableUseCase<SaveUserLoginData.Params>() {


    /**
     * Completion and errors come straight from saveUserLoginData.
     */
    override fun execute(params: Params): Completable {
        return authDataSource.saveUserLoginData(params.userLoginData)
    }


    class Params(val userLoginData: UserLoginData)
}
