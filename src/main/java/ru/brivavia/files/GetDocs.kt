package ru.brivavia.files

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase

/**
 * A page of a group's documents: the first page by [Params], a further one by [ParamsForLoadMore].
 */
class GetDocs(
    private val networkGateway: FilesNetworkGateway
) : SingleUseCase<GetDocs.BaseParams, Docs>() {

    override fun execute(params: BaseParams): Single<Docs> = when (params) {
        is Params -> networkGateway.getDocs(params.parentFolderId, params.groupId, params.page)
        is ParamsForLoadMore -> networkGateway.getMoreDocs(params.loadMoreUrl)
    }

    sealed class BaseParams

    class Params(val parentFolderId: Long?, val groupId: Long?, val page: Int?) : BaseParams()

    class ParamsForLoadMore(val loadMoreUrl: String) : BaseParams()
}
