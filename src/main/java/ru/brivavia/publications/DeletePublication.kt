/*
 * Deletes a publication by its id and returns the gateway's Completable, so callers see only
 * success or failure.
 */
package ru.brivavia.publications

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase

class DeletePublication(
    private val networkGateway: PublicationsNetworkGateway
) : CompletableUseCase<DeletePublication.Params>() {

    override fun execute(params: Params): Completable {
        return networkGateway.deletePublication(params.postId)
    }

    class Params(val postId: Long)
}
