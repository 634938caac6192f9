package ru.brivavia.domain.auth

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.base.SingleUseCase

/**
 * The agreement to accept: with a [Params.url] the registration agreement found there, without
 * one the updated agreement of the signed-in user.
 */
class GetAgreementText @Inject constructor(
    private val authDataSource: AuthDataSource
) : SingleUseCase<UsageRules, GetAgreementText.Params>() {

    class Params(val url: String?)

    override fun execute(params: Params): Single<UsageRules> {
        val url = params.url
        return if (url != null) {
            authDataSource.getRegistrationAgreementText(url)
        } else {
            authDataSource.getUpdatedAgreementText()
        }
    }
}
