/*
 * Sends a comment on a publication. It first waits for the current user from the auth source and
 * then passes the post id, the text and the attached file ids to the gateway.
 */
package ru.brivavia.publications

import io.reactivex.Completable
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.files.FileInfo

class SendPublicationComment(
    private val networkGateway: PublicationsNetworkGateway,
    private val authDataSource: AuthDataSource,
) : CompletableUseCase<SendPublicationComment.Params>() {

    class Params(val postId: Long, val text: String, val filesInfo: List<FileInfo>?)

    /**
     * The emitted user is not used. If myUser signals an error, the comment is never sent and that
     * error is returned.
     */
    override fun execute(params: Params): Completable = authDataSource.myUser()
        .flatMapCompletable {
            networkGateway.sendPublicationComment(
                params.postId,
                params.text,
                params.filesInfo?.map { it.id }
            )
        }
}
