/*
 * Backs the contacts settings screen and publishes every result through one-shot LiveData events.
 * On creation it posts which field group to hide, loads the current user, and only then loads that
 * user's contacts. The loaded user is kept in bigUser because saving reads its id. Saving checks
 * the eight account handles, pairs all nine inputs with account types by position, and sends them
 * in one request; success posts goOut and failure posts the error message.
 */
package ru.brivavia.user.settings.contacts

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.plusAssign

import java.util.regex.Pattern

import javax.inject.Inject

import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.AccountType
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserContacts
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel

import timber.log.Timber

@HiltViewModel
class ContactsSettingsViewModel @Inject constructor(
    private val localDataSource: LocalConfigDataSource,
    private val usersDataSource: UsersDataSource,
    private val uiScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * Set only when getMe succeeds; until then a save is sent with user id 0L.
     */
    var bigUser: User? = null
    private var userContacts: UserContacts? = null
    var workPhone: String? = null

    /**
     * Allows letters, digits and underscores, with whitespace allowed before any of them, so "john
     * doe" matches while "john.doe" and "john " (trailing space) do not.
     */
    private val USERNAME_PATTERN: Pattern = Pattern.compile("^[_A-Za-z0-9]*((\\s)*[_A-Za-z0-9])*$")

    val showToast = MutableLiveData<Event<Int>>()
    val goOut = MutableLiveData<Event<Boolean>>()
    val forbidToEditPhone = MutableLiveData<Event<Boolean>>()
    val forbidToEditPhoneWork = MutableLiveData<Event<Boolean>>()
    val setInfo = MutableLiveData<Event<User>>()
    val setUserContacts = MutableLiveData<Event<UserContacts>>()
    val hideCherkizovoFields = MutableLiveData<Event<Boolean>>()
    val hideLeroymerlinFields = MutableLiveData<Event<Boolean>>()

    /**
     * The checks are exclusive, so at most one hide event is posted; the user load then starts as
     * soon as the ViewModel is created.
     */
    init {
        if (MainApp.isCherkisovo()) {
            hideCherkizovoFields.postEvent(true)
        } else if (MainApp.isLeroymerlin()) {
            hideLeroymerlinFields.postEvent(true)
        }
        getMe()
    }

    private fun saveSocialAccounts(items: List<String>, setPhoneVisible: Boolean): Completable {
        // Pairs each entry with the AccountType at the same index, so items must follow the enum's
        // declaration order and must not outnumber its values, or values()[i] throws; index 0, the
        // work phone, takes the first AccountType.
        val contacts = items.mapIndexed { i, s -> UserContacts.Contact(s, AccountType.values()[i].value) }
        // Only empty strings are dropped; a value made of spaces is still sent.
        val filterList = contacts.filter { it.contact.isNotEmpty() }

        Timber.d("Log: saveSocialAccounts $filterList")
        return usersDataSource.saveSocialAccounts(
                bigUser?.id ?: 0L,
                UserContacts(filterList, setPhoneVisible)
        )
    }

    private fun isLinkValid(link: String): Boolean {
        // An empty field means the account is left unset, so it passes without running the
        // pattern.
        return if (link.isEmpty()) true else USERNAME_PATTERN.matcher(link).matches()
    }

    fun onSaveClick(
        workPhone: String,
        vkontakte: String,
        facebook: String,
        telegram: String,
        skype: String,
        twitter: String,
        slack: String,
        instagram: String,
        linkedin: String,
        setPhoneVisible: Boolean
    ) {
        showLoading.postEvent(true)

        // The work phone is not checked; only the eight account handles go through isLinkValid.
        val linkVkontakte = isLinkValid(vkontakte)
        val linkFacebook = isLinkValid(facebook)
        val linkTelegram = isLinkValid(telegram)
        val linkSkype = isLinkValid(skype)
        val linkTwitter = isLinkValid(twitter)
        val linkSlack = isLinkValid(slack)
        val linkInstagram = isLinkValid(instagram)
        val linkLinkedin = isLinkValid(linkedin)

        if (!(linkVkontakte && linkFacebook && linkTelegram && linkSkype &&
                        linkTwitter && linkSlack && linkInstagram && linkLinkedin)
        ) {
            showToast.postEvent(R.string.profile_fields_verification_error)
            return
        }

        // The order must match AccountType because saveSocialAccounts maps by index; this uses the
        // workPhone parameter, not the field of the same name.
        val items = listOf(
                workPhone,
                vkontakte,
                facebook,
                telegram,
                skype,
                twitter,
                slack,
                instagram,
                linkedin
        )

        // Kept in subscriptions so the request is tied to the ViewModel; on success goOut tells
        // the screen to leave.
        subscriptions += saveSocialAccounts(items, setPhoneVisible)
                .subscribe(
                        { goOut.postEvent(true) },
                        {
                            Timber.e(it)
                            showError.postEvent(it.message)
                        }
                )
    }

    private fun getMe() {
        showLoading.postEvent(true)

        // The user id comes from local config, and the result is handled on uiScheduler.
        subscriptions += usersDataSource.getUserById(localDataSource.myUserId())
                .observeOn(uiScheduler)
                .subscribe(
                        { user ->
                            Timber.d("Log: getBigUser = $user")
                            // Stored first because onSaveClick reads its id.
                            bigUser = user
                            setInfo.postEvent(user)
                            showContent.postEvent(true)

                            if (user.disallowToEditPhone())
                                forbidToEditPhone.postEvent(true)

                            if (user.disallowToEditPhoneWork())
                                forbidToEditPhoneWork.postEvent(true)

                            // Contacts are requested only after the user arrives, using the id the
                            // returned user carries.
                            loadContacts(user.id)
                        },
                        {
                            Timber.e(it)
                            showError.postEvent(it.message)
                        }
                )
    }

    private fun loadContacts(userId: Long) {
        subscriptions += usersDataSource.getUserContacts(userId)
                .observeOn(uiScheduler)
                .subscribe(
                        {
                            userContacts = it
                            // Null when either the loaded contacts or their phoneWork is null.
                            workPhone = it?.phoneWork
                            setUserContacts.postEvent(it)
                        },
                        {
                            Timber.e(it)
                            showError.postEvent(it.message)
                        }
                )
    }

}
