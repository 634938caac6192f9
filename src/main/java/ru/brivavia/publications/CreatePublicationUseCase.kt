/*
 * Creates a publication from text, an optional group id and attachment ids that default to null,
 * emitting the gateway's Long result.
 */
package ru.brivavia.publications

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

class CreatePublicationUseCase(private val networkGateway: PublicationsNetworkGateway) : SingleUseCase<CreatePublicationUseCase.Params, Long>() {

    override fun execute(params: Params): Single<Long> {
        return networkGateway.createPublication(params.groupId, params.text, params.attachmentIds)
    }

    class Params(val groupId: Long?, val text: String, val attachmentIds: List<String>? = null)
}
