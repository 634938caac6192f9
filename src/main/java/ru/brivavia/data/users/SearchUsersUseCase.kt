package ru.brivavia.data.users

import io.reactivex.Single
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import javax.inject.Inject

/**
 * Users whose names match [Params.searchText], page by page: [Params.clearData] starts a new
 * search, otherwise the next page of the same search is loaded (an empty list after the last).
 */
class SearchUsersUseCase @Inject constructor(
    private val usersDataSource: UsersDataSource
) : SingleUseCase<List<User>, SearchUsersUseCase.Params>() {

    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    override fun execute(params: Params): Single<List<User>> {
        if (params.clearData) {
            nextPage = null
            previousPage = null
            firstPage = null
        } else if (nextPage == null) {
            return Single.just(emptyList())
        }
        return usersDataSource.searchUsers(params.searchText, nextPage, previousPage, firstPage)
            .map { page ->
                nextPage = page.next
                previousPage = page.previous
                firstPage = page.first
                page.data
            }
    }

    data class Params(
        val searchText: String,
        val clearData: Boolean
    )
}
