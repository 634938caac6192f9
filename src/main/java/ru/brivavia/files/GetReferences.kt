package ru.brivavia.files

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * The reference list: categories of links, forms and wiki pages.
 */
class GetReferences(
    private val networkGateway: FilesNetworkGateway
) : SingleUseCase<Void?, MutableList<Category>>() {

    override fun execute(params: Void?): Single<MutableList<Category>> =
        networkGateway.getReferences().map { it.toMutableList() }
}
