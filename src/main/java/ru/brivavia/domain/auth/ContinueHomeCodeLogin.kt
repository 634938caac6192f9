package ru.brivavia.domain.auth

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Signs in with the code of the home page login and the user's uid.
 */
class ContinueHomeCodeLogin @Inject constructor(
    private val authDataSource: AuthDataSource
) : CompletableUseCase<ContinueHomeCodeLogin.Params>() {

    class Params(val code: String, val uid: String)

    override fun execute(params: Params): Completable =
        authDataSource.continueHomeCodeLogin(params.code, params.uid).ignoreElement()
}
