package ru.brivavia.aliases

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * Resolves a user alias taken from a link.
 */
class GetDudeAlias(private val aliasGateway: AliasNetworkGateway) :
    SingleUseCase<GetDudeAlias.Params, Long>() {

    class Params(val alias: String)

    override fun execute(params: Params): Single<Long> = aliasGateway.getDudeAlias(params.alias)
}
