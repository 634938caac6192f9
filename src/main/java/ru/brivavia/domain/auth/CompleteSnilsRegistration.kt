package ru.brivavia.domain.auth

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase

/**
 * Finishes a SNILS sign-up with the password the user chose: [Params.url] is the address the
 * server handed out for it, [Params.hash] the one of the confirmation. The app signs in as the
 * "android" client. The session is stored by [AuthDataSource.completeSnilsRegistration].
 */
class CompleteSnilsRegistration @Inject constructor(
    private val authDataSource: AuthDataSource
) : CompletableUseCase<CompleteSnilsRegistration.Params>() {

    class Params(
        val url: String,
        val login: String,
        val password: String,
        val hash: String
    )

    override fun execute(params: Params): Completable =
        authDataSource.completeSnilsRegistration(
            params.url,
            params.login,
            CLIENT_SECRET,
            params.password,
            params.hash
        ).ignoreElement()

    private companion object {
        const val CLIENT_SECRET = "android"
    }
}
