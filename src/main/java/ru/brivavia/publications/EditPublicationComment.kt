/*
 * Edits a comment's text. It first waits on the current user from AuthDataSource and then issues
 * the edit through the gateway.
 */
package ru.brivavia.publications

import io.reactivex.Completable

import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.CompletableUseCase

class EditPublicationComment(
    private val networkGateway: PublicationsNetworkGateway,
    private val authDataSource: AuthDataSource
) : CompletableUseCase<EditPublicationComment.Params>() {

    override fun execute(params: Params): Completable {
        // flatMapCompletable subscribes to the edit only after myUser emits. If that lookup fails,
        // the error ends the Completable and no edit is sent.
        return authDataSource.myUser()
            .flatMapCompletable {
                networkGateway.editComment(
                    params.commentId,
                    params.text
                )
            }
    }

    class Params(
        val commentId: Long,
        val text: String
    )
}
