package ru.brivavia.aliases

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Resolves a group alias taken from a link.
 */
class GetGroupAlias(private val aliasGateway: AliasNetworkGateway) :
    SingleUseCase<GetGroupAlias.Params, Long>() {

    class Params(val alias: String)

    override fun execute(params: Params): Single<Long> = aliasGateway.getGroupAlias(params.alias)
}
