/*
 * Finishes phone confirmation for registration by sending the confirmation id and the user's SMS
 * code to the gateway; the result carries no value, only completion or error.
 */
package ru.brivavia.auth

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

/**
 * Complete phone check for register (Domain layer).
 */
class CompleteConfirmPhone(private val networkGateway: AuthNetworkGateway) : CompletableUseCase<CompleteConfirmPhone.Params>() {

    class Params(val confirmationId: String, val code: String)

    override fun execute(params: Params): Completable {
        return networkGateway.completeConfirmPhone(params.confirmationId, params.code)
    }
}
