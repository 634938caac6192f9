/*
 * Feeds a user list from two sources, paged loading and search autocomplete. Both are mapped to
 * UserViewModel, observed on the UI scheduler and delivered through the same onUsersLoaded
 * callback, so the view cannot tell which call produced a list. Errors from either are logged and
 * passed to showError, and every subscription is kept in the inherited subscriptions collection.
 */
package ru.brivavia.publications.publication.user

import io.reactivex.Scheduler

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.users.AutocompleteUsersUseCase
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class UserPresenter(private val view: View,
                    private val loadUsersUseCase: LoadUsersUseCase,
                    private val autocompleteUsersUseCase: AutocompleteUsersUseCase,
                    @UiThread private val uiScheduler: Scheduler) : SubscriptionsPresenter() {

    companion object {
        private const val START_PAGE = 1
    }

    private var curPage = START_PAGE

    /**
     * Only whether offset is zero matters. loadUsers() resets curPage to 1 and requests with
     * firstLoad true. Any nonzero offset, for example 20 or even -1, increments curPage and
     * requests with firstLoad false.
     */
    fun loadUsers(offset: Int = 0) {
        if (offset == 0) {
            curPage = START_PAGE
        } else {
            curPage += 1
        }

        val loadUsersSubscription = loadUsersUseCase.execute(LoadUsersUseCase.Params(firstLoad = offset == 0))
                .map { dataList -> dataList.map { toViewModel(it) } }
                .observeOn(uiScheduler)
                .subscribe({
                    view.onUsersLoaded(it)
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
        subscriptions.add(loadUsersSubscription)
    }

    fun autocompleteUsers(searchText: String?) {
        // Each user keeps only its id, fullName and mainAlias in the view model.
        val autocompleteUsersSubscription = autocompleteUsersUseCase.execute(searchText)
                .map { dataList -> dataList.map { UserViewModel(it.id, it.fullName, it.mainAlias) } }
                .observeOn(uiScheduler)
                .subscribe({
                    view.onUsersLoaded(it)
                }, {
                    Timber.e(it)
                    view.showError(it.message)
                })
        subscriptions.add(autocompleteUsersSubscription)
    }

    override fun start() {
    }

    interface View {
        fun onUsersLoaded(users: List<UserViewModel>)
        fun showError(text: String?)
    }
}
