/*
 * Forwards a feed type string to the gateway unchanged and completes when that call completes.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

class UpdateFeedType(
        private val networkGateway: PublicationsNetworkGateway
) : CompletableUseCase<UpdateFeedType.Params>() {

    class Params(val feedType: String)

    override fun execute(params: Params): Completable = networkGateway.updateFeedType(params.feedType)
}
