/*
 * Loads the details for one user's more-info screen: the profile, the contacts and the badges,
 * each from its own UsersDataSource call observed on the UI scheduler. init reads the user id from
 * saved state and starts loading only when the id is present, and reload repeats the same three
 * requests. Results go out as one-shot LiveData events, and the profile response also fills
 * userEmail and birthday for the view to read. Only the profile request posts loading, content and
 * error events; failures of the contacts and badges requests are only logged.
 */
package ru.brivavia.user.more

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude

import io.reactivex.Scheduler

import java.util.Date

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import ru.brivavia.MainApp
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalDataSource
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserBadges
import ru.brivavia.domain.users.UserContacts
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.formatStringToDate
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

@HiltViewModel
class MoreInfoViewModel @Inject constructor(
    private val usersDataSource: UsersDataSource,
    private val localDataSource: LocalDataSource,
    @UiThread private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * For each successful profile load, at most one of these two is posted: the Cherkizovo check
     * is tried first, then the Leroy one, and if neither holds, nothing is posted.
     */
    val hideCherkizovoFields = MutableLiveData<Event<Boolean>>()
    val hideLeroyFields = MutableLiveData<Event<Boolean>>()
    val setUserInfo = MutableLiveData<Event<User>>()
    val setUserWorkPhone = MutableLiveData<Event<String?>>()
    val setUserContacts = MutableLiveData<Event<List<UserContacts.Contact>>>()
    val showBages = MutableLiveData<Event<List<UserBadges.Received>>>()
    val hideBages = MutableLiveData<Event<Boolean>>()

    /**
     * userEmail and birthday are filled from the last successful profile response and stay null
     * until then.
     */
    var userEmail: String? = null
    var birthday: Date? = null
    var userId: Long? =null

    init {
        Amplitude.getInstance().logEvent("Opened MoreInfo")
        // Without this extra, userId stays null and nothing loads, and every later reload does
        // nothing because each request is guarded by userId.
        savedStateHandle.getLiveData<Long>("EXTRA_USER_ID").value?.let {
            this.userId = it
            Timber.d("Log: MoreInfoViewModel userId = $userId")
            loadData()
        }
    }

    fun reload() {
        loadData()
    }

    /**
     * The three requests start together and can finish in any order, so contacts or badges may
     * arrive before the profile. Each subscription is added to subscriptions.
     */
    private fun loadData() {
        loadContact()
        loadBadges()

        userId?.let {
            postEvent(showLoading, true)
            subscriptions += usersDataSource.getUserById(it)
                .observeOn(uiScheduler)
                .subscribe({ user ->
                    postEvent(showContent, true)
                    userEmail = user.email
                    // The birthday is kept only when dateOfBirthVisible is exactly true, so both
                    // false and null leave it null.
                    birthday = if (user.profile.dateOfBirthVisible == true) {
                        user.profile.dateOfBirth.formatStringToDate()
                    } else {
                        null
                    }
                    Timber.d("loadData: birthday: $birthday, dob: ${user.profile.dateOfBirth}")
                    postEvent(setUserInfo, user)

                    if (MainApp.isCherkisovo()) {
                        postEvent(hideCherkizovoFields, true)
                    } else if(MainApp.isLeroymerlin()) {
                        postEvent(hideLeroyFields, true)
                    }
                }, {
                    Timber.e(it)
                    postEvent(showError, it.message)
                })
        }
    }

    private fun loadContact() {
        userId?.let {
            subscriptions += usersDataSource.getUserContacts(it)
                .observeOn(uiScheduler)
                .subscribe({ userContacts ->
                    postEvent(setUserContacts, userContacts.contacts)
                    postEvent(setUserWorkPhone, userContacts.phoneWork)
                }, {
                    Timber.e(it)
                })
        }
    }

    private fun loadBadges() {
        userId?.let {
            subscriptions += usersDataSource.getUserBadges(it)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.d("Log: getBigUser SUCCESS badges = ${it.size}")
                    // An empty or null badge list posts hideBages instead of showBages, so each
                    // successful call sends exactly one of the two.
                    if (it != null && it.size > 0) {
                        postEvent(showBages, it)
                    } else {
                        postEvent(hideBages, true)
                    }
                }, {
                    Timber.e(it)
                })
        }
    }
}
