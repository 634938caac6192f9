/*
 * Passes a badge id, text and the ids of users to assign it to straight to the gateway to create a
 * badge publication, completing with no value.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

class CreateBadgePublicationUseCase(private val networkGateway: PublicationsNetworkGateway): CompletableUseCase<CreateBadgePublicationUseCase.Params>() {

    override fun execute(params: Params): Completable {
        return networkGateway.createBadgePublication(params.badgeId, params.text, params.assignToUserIds)
    }

    class Params(val badgeId: Long, val text: String, val assignToUserIds: List<String>)
}
