/*
 * Runs user searches for the participants screen and posts each batch of results as a one-shot
 * event. Callers set searchText, nextPage and viewFromSearch before calling searchUsers. Results
 * are mapped to UserViewModel on uiScheduler and go to showMoreUsers, errors go to showError, and
 * every subscription is kept in subscriptions.
 */
package ru.brivavia.group.participants

import android.app.Application

import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.toViewModel

import timber.log.Timber

@HiltViewModel
class ContactsSearchViewModel @Inject constructor(
    private val localConfigDataSource: LocalConfigDataSource,
    private val loadUsersUseCase: LoadUsersUseCase,
    private val uiScheduler: Scheduler,
    application: Application
) :

    BaseViewModel(application) {

    /**
     * Falls back to an empty string when no auth token is stored.
     */
    val imageToken: String = localConfigDataSource.getAuthToken() ?: ""
    var searchText: String? = null

    var viewFromSearch = false

    var nextPage: String? = null

    val showMoreUsers = MutableLiveData<Event<List<UserViewModel>>>()

    var groupId: Long? = null

    /**
     * поиск пользователей
     * @param [firstLoad] - первая загрузка
     */
    fun searchUsers(firstLoad: Boolean) {
        // While viewFromSearch is true, no request is made and nothing is posted.
        if (viewFromSearch) return
        // A first load with no query posts an empty list instead of querying, so observers still
        // receive a result.
        if (searchText == null && firstLoad) {
            showMoreUsers.postEvent(listOf())
            return
        }

        Timber.d("Log: searchUsers $searchText viewFromSearch = $viewFromSearch")
        loadUsersUseCase.execute(LoadUsersUseCase.Params(firstLoad, searchText, nextPage))
            .observeOn(uiScheduler)
            .subscribe(
                {
                    // Cleared after every successful load, so the next call sends no page cursor
                    // unless the caller sets nextPage again.
                    nextPage = null
                    showMoreUsers.postEvent(it.map { user ->
                        user.toViewModel()
                    })
                },
                { error ->
                    Timber.e(error)
                    showError.postEvent(error.message)
                }
            )
            .also { subscriptions += it }
    }
}
