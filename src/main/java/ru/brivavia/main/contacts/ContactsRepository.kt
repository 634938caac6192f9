package ru.brivavia.main.contacts

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import timber.log.Timber

class ContactsRepository @Inject constructor(
        private val usersDataSource: UsersDataSource,
        private val localDataSource: LocalConfigDataSource
) : ContactsDataSource {

    private var currentPage: Int = 1
    private var isFirstPage: Boolean = true
    /**
     * Ids from every following page loaded since the last reset; getOther drops these users so
     * nobody appears in both phases.
     */
    private val followingIds = mutableListOf<Long>()
    /**
     * Cursor from the last successful response; null means the current phase has no more pages,
     * which is what hasNext checks.
     */
    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null

    //Contacts = FOLLOWING + OTHER usere exclude me or followings
//    State.FOLLOWING - просто загружаем страничку флоувинг
//    State.OTHER - грузим всехЮЖеров, фильтруем и возвращаем NextPage
    enum class State {
        FOLLOWING, OTHER
    }

    private var state = State.FOLLOWING

    /**
     * Set only by refreshContacts; until then it is -1, so getOther removes nobody as myself.
     */
    private var myUserId: Long = -1

    /**
     * One page for the list; the title flags ask the UI to add a section header before the first
     * non-empty page of a phase.
     */
    data class PagedContacts(
            val users: List<User>,
            val state: State,
            val nextPage: String?,
            val needAddOthersTitle: Boolean = false,
            val needAddFollowingsTitle: Boolean = false
    )

    private fun reset() {
        currentPage = 1
        nextPage = null
        firstLoad = true
        followingIds.clear()
        state = State.FOLLOWING
    }

    override fun refreshContacts(myUserId: Long): Single<PagedContacts> {
        Timber.d("Log: contacts refresh-----")
        this.myUserId = myUserId
        // Reset before loading so the first call starts in the following phase with no cursor and
        // no collected ids.
        reset()
        return loadContacts(true)
    }

    private var firstLoad: Boolean = false

    private fun hasNext(): Boolean = nextPage != null

    override fun loadContacts(firstLoad: Boolean): Single<PagedContacts> {
        this.firstLoad = firstLoad
        Timber.d("Log: contacts STATE ${state} hasNext = ${hasNext()} nextPage $nextPage" +
                " - firstLoad = $firstLoad")

        return when (state) {
            State.FOLLOWING ->
                if (!hasNext() && !firstLoad) {
                    state = State.OTHER
                    currentPage = 1
                    getOther(true)
                } else {
                    getFollowing()
                }

            State.OTHER ->
                if (hasNext()) {
                    getOther(false)
                } else {
                    // The others phase is finished: an empty page with a null nextPage marks the
                    // end of the list.
                    Single.just(PagedContacts(listOf(), state, null))
                }
        }
    }

    //Обновили список идентификаторов юзеров, на которых я уже подписан
    private fun getFollowing(): Single<PagedContacts> {
        // currentPage is 1 only until the first following page succeeds, so only that page can ask
        // for the followings header.
        val isFirstPage = currentPage == 1
        Timber.d("Log: contacts getFollowing ---isFirstPage ${isFirstPage}")
        return usersDataSource
                .getFollowing(localDataSource.getMyUser().id, nextPage, previousPage, firstPage)
                .doOnSuccess { pagedData ->

                    currentPage++
                    firstPage = pagedData.first
                    nextPage = pagedData.next
                    previousPage = pagedData.previous
                    Timber.d("Log: contacts getFollowing SUCCESS ${pagedData.data.size} - isFirstPage ${isFirstPage}- nextPage $nextPage " +
                            "previousPage =$previousPage")

                    //Добавляем всех юзеров в список тех на кого подписан
                    for (user in pagedData.data) {
                        followingIds.add(user.id)
                    }
                }
                .map { pagedData ->
                    val needLoadOther = pagedData.data.isEmpty() || nextPage == null
                    Timber.d("Log: contacts getFollowing needLoadOther = $needLoadOther")
                    PagedContacts(
                            users = pagedData.data,
                            state = State.FOLLOWING,
                            nextPage = nextPage,
                            needAddFollowingsTitle = isFirstPage && pagedData.data.isNotEmpty(),
                            needAddOthersTitle = false
                    )
                }
    }

    private fun getOther(isFirstPage: Boolean): Single<PagedContacts> {
        Timber.d("Log: contacts getOther isFirstPage = $isFirstPage")
        if (isFirstPage) {
            // Clearing the cursors makes getAllUsers start from its first page instead of reusing
            // the cursor left by the following phase.
            nextPage = null
            previousPage = null
        }
        Timber.d("Log: contacts getOther isFirstPage = $isFirstPage nextPage $nextPage previousPage $previousPage")

        return usersDataSource.getAllUsers(nextPage, previousPage)
                .doOnSuccess { pagedData ->
                    firstPage = pagedData.first
                    nextPage = pagedData.next
                    previousPage = pagedData.previous
                    Timber.d("Log: contacts getOther SUCCESS isFirstPage $isFirstPage data ${pagedData.data.size} -- nextPage $nextPage")
                }
                .map { pagedData ->
                    val usersList = mutableListOf<User>()
                    pagedData.data.forEach {
                        // Filtering can leave a page empty while nextPage is still set; the caller
                        // then gets an empty list and can ask again.
                        if (!followingIds.contains(it.id) && it.id != myUserId) {
                            usersList.add(it)
                        }
                    }
                    Timber.d("Log: contacts getOther users ${usersList.size} ")

                    PagedContacts(
                            users = usersList,
                            state = State.OTHER,
                            nextPage = nextPage,
                            needAddFollowingsTitle = false,
                            needAddOthersTitle = isFirstPage && usersList.isNotEmpty()
                    )

                }
    }


}
