package ru.brivavia.data.users

import io.reactivex.Single
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.network.response.DataPage
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import javax.inject.Inject

/**
 * The participants of a group, page by page: [Params.firstLoad] starts from the first page,
 * otherwise the page after the last answer is loaded (an empty page, with no request, past the
 * last one). The cursors stay in the instance.
 */
class GetGroupParticipants @Inject constructor(
    private val usersDataSource: UsersDataSource
) : SingleUseCase<DataPage<User>, GetGroupParticipants.Params>() {

    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    override fun execute(params: Params): Single<DataPage<User>> {
        if (params.firstLoad) {
            nextPage = null
            previousPage = null
            firstPage = null
        } else if (nextPage == null) {
            return Single.just(DataPage(emptyList(), firstPage, null, previousPage))
        }
        return usersDataSource.getGroupParticipants(params.groupId, nextPage, previousPage, firstPage)
            .map { page ->
                nextPage = page.next
                previousPage = page.previous
                firstPage = page.first
                page
            }
    }

    data class Params(
        val groupId: Long,
        val firstLoad: Boolean
    )
}
