/*
 * Loads the current user's profile on creation and saves edits from the about-me form. getMe
 * fetches the user by the stored id and caches it in bigUser and birthday, then posts showUser and
 * showContent. onSaveClick runs a serial chain: the core profile update through updateMyUser, then
 * hobby, languages, workplaces and universities. Any error stops the remaining steps and is
 * reported through showError. Hobby and languages skip their request when the value equals the
 * cached profile, so that check needs bigUser to be loaded first.
 */
package ru.brivavia.user.settings.about_me

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude

import io.reactivex.Completable
import io.reactivex.Scheduler

import java.util.Date

import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.UpdateMyUser
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.formatStringToDate
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

@HiltViewModel
class AboutMeSettingsViewModel @Inject constructor(
    private val usersDataSource: UsersDataSource,
    private val localDataSource: LocalConfigDataSource,
    private val updateMyUser: UpdateMyUser,
    @UiThread private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Posted after a successful save, right after the success toast.
     */
    val goOut = MutableLiveData<Event<Boolean>>()
    val showUser = MutableLiveData<Event<User>>()
    /**
     * Carries a string resource id, not text.
     */
    val showToast = MutableLiveData<Event<Int>>()

    /**
     * Parsed from the profile's dateOfBirth in onMeLoaded and never read in this file.
     */
    var birthday: Date? = null
    /**
     * Null until getMe succeeds; save reads it for the hobby and language checks and for
     * subdivisions.
     */
    var bigUser: User? = null

    init {
        Amplitude.getInstance().logEvent("Opened AboutMeSettingsActivity")
        getMe()
    }

    /**
     * When the text matches the cached hobby (for example "chess" and "chess"), this returns a
     * Completable that only logs. A null cache never matches, so the request is sent.
     */
    private fun updateHobby(hobby: String): Completable {
        return if(hobby == bigUser?.profile?.hobby) {
            Completable.fromCallable{Timber.i("Same")}
        } else {
            usersDataSource.updateHobby(
                localDataSource.myUserId(),
                hobby
            )
        }
    }

    private fun updateLanguage(language: String): Completable {
        return if(language == bigUser?.profile?.languages) {
            Completable.fromCallable{Timber.i("Same")}

        } else {
            usersDataSource.updateLanguages(
                localDataSource.myUserId(),
                language
            )
        }
    }

    /**
     * Unlike hobby and languages, the list is always sent, with no comparison to the cache.
     */
    private fun updateUniversities(universities: List<Profile.University>): Completable {
        return usersDataSource.updateUniversities(
            localDataSource.myUserId(),
            universities
        )
    }

    private fun updateWorks(works: List<Profile.JobRequest>): Completable {
        return usersDataSource.updateWorkplaces(
            localDataSource.myUserId(),
            works
        )
    }

    /**
     * The update* helpers run while the chain is being built, so the hobby and language checks use
     * bigUser as it is at click time. subdivisions come from the cache and are null if the profile
     * never loaded.
     */
    fun onSaveClick(name: String, lastName: String, region: String, subdivision: String,
                    birthdate: Profile.DateOfBirth, position: String, aboutMe: String,
                    hobby: String, languages: String, universities: List<Profile.University>,
                    works: List<Profile.JobRequest>, isHidingBirthday: Boolean) {

        postEvent(showLoading, true)
        subscriptions += updateMyUser.execute(
            UpdateMyUser.Params(
                name = name,
                lastname = lastName,
                position = position,
                dateOfBirth = birthdate,
                aboutMe = aboutMe,
                region = region,
                subdivisions = bigUser?.subdivisions,
                hideDayOfBirth = isHidingBirthday
            )
        ).andThen(
            updateHobby(hobby)
        ).andThen(
            updateLanguage(languages)
        ).andThen(
            updateWorks(works)
        ).andThen(
            updateUniversities(universities)
        ).observeOn(uiScheduler)
            .subscribe(
                { onSaveSuccess()},
                {e -> onSaveError(e)}
            )
    }

    /**
     * Toast is posted before goOut so it is queued before the screen closes.
     */
    private fun onSaveSuccess() {
        postEvent(showToast, R.string.saves_success)
        postEvent(goOut, true)
    }

    private fun onSaveError(e: Throwable) {
        Timber.e(e)
        postEvent(showError, e.message)
    }

    /**
     * Called from init, so loading starts as soon as the view model exists; the result switches
     * the screen to content or to an error.
     */
    private fun getMe() {
        postEvent(showLoading, true)
        subscriptions += usersDataSource.getUserById(localDataSource.myUserId())
            .observeOn(uiScheduler)
            .subscribe(
                {user -> onMeLoaded(user) },
                {e -> onMeError(e) }
            )
    }

    private fun onMeLoaded(bigUser: User) {
        // The parameter shadows the property, hence the explicit this.
        this.bigUser = bigUser
        birthday = bigUser.profile.dateOfBirth.formatStringToDate()

        Timber.d("Log: getBigUser = $bigUser")
        postEvent(showUser, bigUser)
        postEvent(showContent, true)
    }

    private fun onMeError(e: Throwable) {
        Timber.e(e)
        postEvent(showError, e.message)
    }

}
