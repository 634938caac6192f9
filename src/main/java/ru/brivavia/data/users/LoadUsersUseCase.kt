package ru.brivavia.data.users

import io.reactivex.Single
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import javax.inject.Inject

/**
 * Loads the company's users page by page, or the users matching [Params.searchText] when it is
 * not blank. The paging cursors stay in the instance, so one instance serves one list:
 * [Params.firstLoad] starts over, otherwise the next page is loaded ([Params.nextPage] when
 * given, else the cursor of the last answer). After the last page it answers an empty list.
 */
class LoadUsersUseCase @Inject constructor(
    private val usersDataSource: UsersDataSource
) : SingleUseCase<List<User>, LoadUsersUseCase.Params>() {

    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    override fun execute(params: Params): Single<List<User>> {
        if (params.firstLoad) {
            nextPage = null
            previousPage = null
            firstPage = null
        } else {
            params.nextPage?.let { nextPage = it }
            if (nextPage == null) return Single.just(emptyList())
        }
        val text = params.searchText?.trim()
        val request = if (text.isNullOrEmpty()) {
            usersDataSource.getAllUsers(nextPage, previousPage, firstPage)
        } else {
            usersDataSource.searchUsers(text, nextPage, previousPage, firstPage)
        }
        return request.map { page ->
            nextPage = page.next
            previousPage = page.previous
            firstPage = page.first
            page.data
        }
    }

    data class Params(
        val firstLoad: Boolean,
        val searchText: String? = null,
        val nextPage: String? = null
    )
}
