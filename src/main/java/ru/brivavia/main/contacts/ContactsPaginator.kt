/*
 * Pages through contacts in two phases: first the users the current user follows, then all users
 * with those followed users and the current user filtered out. refresh stores the user id, resets
 * the phase, page number and collected ids, and loads the first page. next then continues from
 * that stored state. Each result carries flags that tell the caller which section title to add and
 * whether to request the next page straight away.
 */
package ru.brivavia.main.contacts

import io.reactivex.Single
import ru.brivavia.base.PagedSingleUseCase
import ru.brivavia.main.contacts.ContactsPaginator.State.FOLLOWING
import ru.brivavia.main.contacts.ContactsPaginator.State.OTHER
import ru.brivavia.users.GetMyFollowingUsers
import ru.brivavia.users.User

class ContactsPaginator(
    private val getMyFollowingUsers: GetMyFollowingUsers,
    private val getAllUsers: PagedSingleUseCase
) {
    enum class State {
        FOLLOWING, OTHER
    }

    private var state = FOLLOWING
    private var currentPage = 1
    /**
     * Ids from every loaded following page, used later to drop those users from the other-users
     * phase.
     */
    private val followingIds = mutableListOf<Long>()
    private var myUserId = -1L

    /**
     * Whether the current phase has more pages; set from each response and set back to true when
     * the phase changes.
     */
    private var hasNext = true

    private fun reset() {
        currentPage = 1
        hasNext = true
        followingIds.clear()
        state = FOLLOWING
    }

    fun refresh(myUserId: Long): Single<PagedContacts> {
        this.myUserId = myUserId
        reset()
        return next()
    }

    fun next(): Single<PagedContacts> {
        return when (state) {
            FOLLOWING -> {
                if (hasNext) {
                    getFollowing()
                } else {
                    state = OTHER
                    currentPage = 1
                    getOther()
                }
            }
            OTHER -> {
                if (hasNext) {
                    getOther()
                } else {
                    // Once both phases are used up, emits an empty page without making a request.
                    Single.just(PagedContacts(emptyList(), state))
                }
            }
        }
    }

    private fun getFollowing(): Single<PagedContacts> {
        val isFirstPage = currentPage == 1
        // The page number goes up only after a successful response, so a failed request loads that
        // page again.
        return getMyFollowingUsers.execute(PagedSingleUseCase.Params(currentPage))
            .doOnSuccess { page ->
                currentPage++
                hasNext = page.hasMore
                for (user in page.data) {
                    followingIds.add(user.id)
                }
            }
            .map { page ->
                val needLoadOther = (isFirstPage && page.data.isEmpty()) || !hasNext
                if (needLoadOther) {
                    state = OTHER
                    hasNext = true
                    currentPage = 1
                }
                // Labelled FOLLOWING even when the phase has just switched, because these users
                // still come from the following list.
                PagedContacts(
                    page.data,
                    state = FOLLOWING,
                    needAddFollowingsTitle = isFirstPage && page.data.isNotEmpty(),
                    needLoadNext = needLoadOther
                )
            }
    }

    private fun getOther(): Single<PagedContacts> {
        val isFirstPage = currentPage == 1
        return getAllUsers.execute(PagedSingleUseCase.Params(currentPage))
            .doOnSuccess { page ->
                currentPage++
                hasNext = page.hasMore
            }
            .map { page ->
                val data = page.data.filterNot { followingIds.contains(it.id) || it.id == myUserId }
                // The others title is added only when page 1 keeps at least one user after
                // filtering; later pages never add it.
                PagedContacts(data, state = OTHER, needAddOthersTitle = isFirstPage && data.isNotEmpty())
            }
    }

    class PagedContacts(
        val users: List<User>,
        val state: State,
        val needAddOthersTitle: Boolean = false,
        val needAddFollowingsTitle: Boolean = false,
        val needLoadNext: Boolean = false
    )
}
