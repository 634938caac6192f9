/*
 * Loads either the followers or the followed accounts of one user for a list screen and hands them
 * to the view as one-shot events. The constructor reads the user id and the followers flag from
 * saved state, then calls load(true). After that the screen calls getMoreParticipants or
 * reloadParticipants, and both go through load. The followers branch leaves paging to
 * GetFollowersUseCase through its reload flag, while the following branch keeps its own next-page
 * cursor and passes it to UsersDataSource. Every request posts showLoading first and ends in
 * either displayUsers or showError.
 */
package ru.brivavia.user.list

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude

import io.reactivex.android.schedulers.AndroidSchedulers

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.main.contacts.GetFollowersUseCase
import ru.brivavia.utils.toViewModel

import timber.log.Timber

@HiltViewModel
class UserListViewModel @Inject constructor(
    private val usersDataSource: UsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    private val getFollowersUseCase: GetFollowersUseCase,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Set once in init to the stored auth token, or to an empty string when no token is stored.
     */
    val imageToken: String

    val setTitle = MutableLiveData<Event<String>>()
    val displayUsers = MutableLiveData<Event<List<UserViewModel>>>()

    var userId: Long = 0L
    var isForFollowers: Boolean = false

    /**
     * Cursor from the last following-page response, where null means nothing is loaded yet or no
     * page follows; previousPage and firstPage are never assigned here, so they are always sent as
     * null.
     */
    private var nextPage: String? = null
    private var previousPage: String? = null
    private var firstPage: String? = null
    var page = 1

    init {
        page = 1
        imageToken = localConfigDataSource.getAuthToken() ?: ""
        Amplitude.getInstance().logEvent("Opened UserProfile")

        // If a key is missing, userId stays 0 and isForFollowers stays false, so the following
        // list is loaded by default.
        savedStateHandle.getLiveData<Long>("USER_ID").value?.let {
            userId = it
        }
        savedStateHandle.getLiveData<Boolean>("IS_FOR_FOLLOWERS").value?.let {
            isForFollowers = it
        }
        load(true)
    }

    /**
     * clearData true restarts from the first page, and false asks for the next one. For example,
     * after a response whose next is null, load(false) posts an empty list right away and sends no
     * request.
     */
    fun load(clearData: Boolean) {
        if (isForFollowers) {
            postEvent(setTitle, appContext.getString(R.string.user_followers_title))
            getFollowers(clearData)
        } else {
            postEvent(setTitle, appContext.getString(R.string.user_following_title))
            // The following pages go by the stored cursor; past the last page there is no more.
            if (clearData) nextPage = null else if (nextPage == null) return postEvent(displayUsers, emptyList())
            getFollowing()
        }
    }

    private fun getFollowers(isReload: Boolean) {
        postEvent(showLoading, true)
        // The reload flag goes to the use case unchanged, and this class keeps no cursor of its
        // own for followers.
        subscriptions += getFollowersUseCase.execute(GetFollowersUseCase.Params(userId, isReload))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                postEvent(displayUsers, items)
            }, {
                Timber.e(it)
                postEvent(showError, it.message)
            })
    }

    private fun getFollowing() {
        postEvent(showLoading, true)
        // On success, the response's next cursor replaces nextPage before the mapped users are
        // posted, so the following load(false) continues from there.
        subscriptions += usersDataSource.getFollowing(userId, nextPage, previousPage, firstPage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                nextPage = items.next
                postEvent(displayUsers, items.data.map { it.toViewModel() })
            }, {
                Timber.e(it)
                postEvent(showError, it.message)
            })
    }

    fun getMoreParticipants() {
        load(false)
    }

    fun reloadParticipants() {
        load(true)
    }
}
