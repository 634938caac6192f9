/*
 * Drives the mobile phone change screen. sendSms asks the auth source to start a change and emits
 * the returned id through showSms. changePhone completes a change with the user's id, the new
 * number, a confirmation id and the SMS code. editPhone updates the number directly through the
 * users source. Each success reports the resulting number through finishResult, and every call's
 * disposable is kept in subscriptions.
 */
package ru.brivavia.user.settings.contacts.phone

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.ErrorHandler

import timber.log.Timber

@HiltViewModel
class MobilePhoneViewModel @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val usersDataSource: UsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    internal var countryCode = "+7"
    /**
     * Built from countryCode once, at construction, so assigning countryCode later leaves this
     * mask unchanged.
     */
    internal var phoneFormat = "$countryCode [000] [000] [00] [00]"

    val btnSendCodeEnable = MutableLiveData<Event<Boolean>>()
    val showSmsError = MutableLiveData<Event<String?>>()
    val showSms = MutableLiveData<Event<Long>>()
    val finishResult = MutableLiveData<Event<String?>>()

    fun sendSms(newPhone: String) {
        authDataSource.startChangeOfPhone(newPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { showSmsError.postEvent(ErrorHandler.parseError(appContext, it)) },
                        onSuccess = {
                            Timber.d("Log: sendCode SUCCESS $it ")
                            showSms.postEvent(it.id)
                        }
                )
                .addTo(subscriptions)
    }

    fun editPhone(phone: String) {
        Timber.d("Log: editPhone $phone")
        // Not switched to the main thread, and a failure is only logged, so the screen receives
        // nothing on error.
        subscriptions += usersDataSource.editPhoneNumber(phone)
                .subscribe(
                        {
                            Timber.d("Log: editPhone Success")
                            finishResult.postEvent(phone)
                        },
                        { Timber.e(it) }
                )
    }

    fun changePhone(newPhone: String, confirmationId: Long, sms: String) {
        authDataSource.completeChangeOfPhone(localConfigDataSource.myUserId(), newPhone, confirmationId, sms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e("Log: changePhone ERROR $it")
                            showSmsError.postEvent(it.message)
                        },
                        onSuccess = {
                            Timber.d("Log: changePhone SUCCESS ${it.phoneNumber} ")
                            finishResult.postEvent(it.phoneNumber)
                        }
                )
                .addTo(subscriptions)
    }

    fun onPhoneChanged(text: CharSequence?) {
        // Enables the button when the text is longer than 2 + 9 = 11 characters, counting
        // formatting characters: 11 keeps it off and 12 turns it on. Null text posts nothing, so
        // the button keeps its previous state.
        text?.let { btnSendCodeEnable.postEvent(it.length > countryCode.length + MIN_DIGITS_TO_SEND_ENABLE) }
    }

    private companion object {
        const val MIN_DIGITS_TO_SEND_ENABLE = 9
    }

}
