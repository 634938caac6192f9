package ru.brivavia.domain.auth

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Signs in with the state and the code that the Keycloak page redirected with. The session is
 * stored by [AuthDataSource.getTokenByKeyLockCode].
 */
class LoginByKeyLock @Inject constructor(
    private val authDataSource: AuthDataSource
) : CompletableUseCase<LoginByKeyLock.Params>() {

    class Params(val state: String, val code: String)

    override fun execute(params: Params): Completable =
        authDataSource.getTokenByKeyLockCode(params.state, params.code).ignoreElement()
}
