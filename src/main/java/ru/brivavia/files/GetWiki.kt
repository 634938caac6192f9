/*
 * Passes the id from Params straight to the gateway's getWiki and returns that Single as it is.
 */
package ru.brivavia.files

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * One wiki page by its id.
 */
class GetWiki(
    private val networkGateway: FilesNetworkGateway
) : SingleUseCase<GetWiki.Params, Wiki>() {

    override fun execute(params: Params): Single<Wiki> = networkGateway.getWiki(params.wikiId)

    class Params(val wikiId: Long)
}
