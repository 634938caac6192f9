/*
 * Fetches agreement text, choosing which agreement by whether a URL is given.
 */
package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.auth.UsageRules

class GetAgreementText(private val networkGateway: AuthNetworkGateway) : SingleUseCase<GetAgreementText.Params, UsageRules>() {
    class Params(val url: String?)

    override fun execute(params: Params): Single<UsageRules> {
        /**
         * A non-null url loads the registration agreement from that link; null loads the updated
         * agreement instead.
         */
        return if (params.url != null) {
            networkGateway.getRegistrationAgreementText(params.url)
        } else {
            networkGateway.getUpdatedAgreementText()
        }
    }
}
