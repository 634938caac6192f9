package ru.brivavia.aliases

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Resolves a file alias taken from a link.
 */
class GetFileAlias(private val aliasGateway: AliasNetworkGateway) :
    SingleUseCase<GetFileAlias.Params, FileAlias>() {

    class Params(val alias: String)

    override fun execute(params: Params): Single<FileAlias> = aliasGateway.getFileAlias(params.alias)
}
