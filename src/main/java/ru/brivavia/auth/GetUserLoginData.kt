/*
 * Reads the stored user login data from the auth data source; callers pass null as params.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class GetUserLoginData(private val authDataSource: AuthDataSource) :
    SingleUseCase<Void?, UserLoginData>() {
    override fun execute(params: Void?): Single<UserLoginData> = authDataSource.getUserLoginData()
}
