package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Errors never reach subscribers; any failure of isLogged is reported as false.
 */
class CheckUserLoggedIn(private val dataSource: AuthDataSource) :
    SingleUseCase<Void?, Boolean>() {

    /**
     * Check if user is logged to any company.
     * @param params unused.
     * @return result true if user is logged in, false if get info error or user is logged out.
     */
    override fun execute(params: Void?): Single<Boolean> = dataSource.isLogged().onErrorReturn{false}

}
