/*
 * Drives the sign-up screen that follows phone confirmation. The init block reads the screen
 * extras from SavedStateHandle, parses the registration data and asks AuthDataSource for the
 * user's registration info. If the backend reports the user as already registered, phone login is
 * completed; otherwise the info is posted to fillData so the UI can show the form, and register
 * later sends the sign-up request. Every Rx chain is added to subscriptions and observed on
 * uiScheduler. Results reach the UI as events posted to MutableLiveData, and failures go to
 * showError.
 */
package ru.brivavia.auth.signup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.amplitude.api.Amplitude
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import javax.inject.Inject
import okhttp3.tls.internal.TlsUtil
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.auth.phone.code.UserRegisterData
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.network.ServerError
import ru.brivavia.data.network.getCaptchaUrl
import ru.brivavia.data.network.isCaptchaError
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.domain.auth_newstack.PasswordSettings
import ru.brivavia.domain.auth_newstack.RegisterUserInfo
import ru.brivavia.domain.auth_newstack.UserSignUpRequest
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

/**
 * Hilt supplies the data source, the scheduler that delivers results, and the SavedStateHandle
 * that holds the extras read in init.
 */
@HiltViewModel
class RegisterUserViewModel @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val uiScheduler: Scheduler,
    application: Application,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application) {

    /**
     * Filled from the registration info response and null until it arrives. While null,
     * getPasswordRequements returns an empty string.
     */
    private var passwordSettings: PasswordSettings? = null
    private var policyAccepted: Boolean = false

    private val numberFormatRegex = "\\D+".toRegex()

    val showPopup = MutableLiveData<Event<ServerError>>()

    val goToCaptcha = MutableLiveData<Event<String>>()

    val onLoginSuccess = MutableLiveData<Event<Boolean>>()

    /**
     * Posted only for users the backend reports as not yet registered.
     */
    val fillData = MutableLiveData<Event<RegisterUserInfo>>()

    private var url: String? = null
    private var phoneNumber: String? = null
    /**
     * Stays null when the register-data extra is absent, and register then sends nothing.
     */
    private var signUpUserData: UserRegisterData? = null

    init {
        Amplitude.getInstance().logEvent("Opened RegisterUser")
        savedStateHandle.getLiveData<String>("ru.brivavia.extra.URL_IN").value?.let { url = it }
        savedStateHandle.getLiveData<String>("ru.brivavia.extra.PHONE_NUMBER_IN").value?.let { phoneNumber = it }
        // The registration info request starts only when this extra is present, after
        // signUpUserData has been set.
        savedStateHandle.getLiveData<String>("extra.USER_REGISTER_DATA").value?.let {
            UserRegisterData.fromString(it).also {
                Timber.d("Log: EXTRA_USER_REGISTER_DATA = $it")
                signUpUserData = it
                getRegisterUserInfo(it)
            }
        }
    }

    private fun getRegisterUserInfo(userRegisterData: UserRegisterData) {

        Timber.d("Log: getRegisterUserInfo SUCCESS $userRegisterData")
        // Only the first company is used. A null or empty list gives a null host and the
        // "net_home" subhost, the same fallback used in the other requests.
        val accountCompany = userRegisterData.companies?.firstOrNull()

        subscriptions += authDataSource.getRegisterUserInfo(
            subHost = accountCompany?.subhost ?: "net_home",
            phone = userRegisterData.phone,
            confirmationId = userRegisterData.confirmationId,
            smsCode = userRegisterData.smsCode,
            host = accountCompany?.host
        ).observeOn(uiScheduler)
            .subscribe({
                Timber.d("Log: getRegisterUserInfo SUCCESS $it")
                // An already registered user skips the form and goes straight to login by phone,
                // reusing the confirmation id and SMS code.
                if (it.isRegistered) {
                    completeLoginByPhone(
                        phoneNumber = userRegisterData.phone,
                        confirmationId = userRegisterData.confirmationId,
                        smsCode = userRegisterData.smsCode,
                        host = accountCompany?.host,
                        subhost = accountCompany?.subhost ?: "net_home"
                    )
                } else fillData.postEvent(it)
                // Runs after either branch, so the password settings are kept even when login is
                // completed instead of showing the form.
                this.passwordSettings = it.passwordSettings
            }, { showError(it) })
    }

    /**
     * A null phone or SMS code is sent as an empty string. Success posts true to onLoginSuccess,
     * the same event register uses.
     */
    private fun completeLoginByPhone(
        phoneNumber: String?,
        confirmationId: Int,
        smsCode: String?,
        host: String?,
        subhost: String?
    ) {
        Timber.d("API loginBySmsCodeNewStack $phoneNumber confirmationId = $confirmationId")
        subscriptions += authDataSource.completeLoginByPhone(
            phone = phoneNumber.orEmpty(),
            confirmationId = confirmationId,
            smsCode = smsCode.orEmpty(),
            host = host,
            subHost = subhost ?: "net_home"
        ).observeOn(uiScheduler)
            .subscribe({ onLoginSuccess.postEvent(true) }, { showError(it) })
    }

    /**
     * Only the length rule is checked against the password itself. The numbers, symbols and
     * upper-case texts are appended whenever those flags are set, whatever the password contains.
     * For example, with minPasswordLength 8 and "abc" (length 3), the length text is appended, and
     * the isRequired prefix is put in front.
     */
    private fun getPasswordRequements(password: String): String {
        val builder = StringBuilder()

        passwordSettings?.let {
            if (password.length < it.minPasswordLength) {
                builder.append(appContext.getString(R.string.password_requements_lenth, it.minPasswordLength))
            }

            if (it.isNumbersRequired) {
                builder.append(appContext.getString(R.string.password_requements_isNumbersRequired))
            }

            if (it.isSymbolsRequired) {
                builder.append(appContext.getString(R.string.password_requements_isSymbolsRequired))
            }

            if (it.isUpperCaseLettersRequired) {
                builder.append(appContext.getString(R.string.password_requements_isUpperCaseLettersRequired))
            }

            // If no rule added text, control falls through to the empty string below.
            if (builder.toString().isNotEmpty()) {
                return appContext.getString(R.string.password_requements_isRequired) + builder
            }
        }

        return ""
    }

    /**
     * Reads the four fields as text; a missing editText yields the string "null" through toString
     * on a null value.
     */
    fun register(tilName: TextInputLayout, tilLastName: TextInputLayout, tilPosition: TextInputLayout, tilSubdivision: TextInputLayout){
        val name = tilName.editText?.text.toString()
        val lastName = tilLastName.editText?.text.toString()
        val position = tilPosition.editText?.text.toString()
        val subdivision = tilSubdivision.editText?.text.toString()
        Timber.d("Log: register password = ${TlsUtil.password}")
        // The whole sign-up runs only when this MainApp check returns false.
        if (!MainApp.isZettekOrCherkisovo()) {
            // The name is checked before the last name, so only the first blank field is marked
            // before returning.
            if (isErrorEnabled(tilName)) return
            if (isErrorEnabled(tilLastName)) return
            signUpUserData?.let{
                val accountCompany = it.companies?.firstOrNull()
                val registerRequest = UserSignUpRequest(
                    company = accountCompany?.title,
                    subHost = accountCompany?.subhost ?: "net_home",
                    phone = it.phone,
                    email = null,
                    userName = name,
                    userSecondName = lastName,
                    locale = "Ru",
                    confirmationId = it.confirmationId,
                    smsCode = it.smsCode,
                    position = position,
                    subdivision = subdivision,
                    userAgreementAccepted = it.userAgreementAccepted,
                    privacyPolicyAccepted = it.privacyPolicyAccepted
                )
                // The first company's host is passed separately from the request body. Success
                // posts onLoginSuccess.
                subscriptions += authDataSource.finishSignUp(registerRequest, accountCompany?.host)
                    .observeOn(uiScheduler)
                    .subscribe({ onLoginSuccess.postEvent(true) }, { showError(it) })
            }

        }
    }

    /**
     * The captcha check comes first, so a captcha error that is also a ServerError opens the
     * captcha screen rather than the popup.
     */
    fun processError(error: Throwable) {
        if (error.isCaptchaError()) goToCaptcha.postEvent(error.getCaptchaUrl())
        else if (error is ServerError) showPopup.postEvent(error) else showError.postEvent(error.message)
    }

    /**
     * A non-empty requirements text is shown as the field error and marks the password as weak; an
     * empty one clears the error.
     */
    private fun isPasswordWeak(til: TextInputLayout): Boolean {
        val tilRequements = getPasswordRequements(til.editText?.text.toString())

        if (tilRequements.length > 0) {
            til.error = tilRequements
            til.isErrorEnabled = true
            return true
        } else
            til.isErrorEnabled = false
        return false
    }

    private fun isErrorEnabled(til: TextInputLayout): Boolean {
        // A null editText or null text makes this comparison false, so the field counts as filled.
        if (til.editText?.text?.isBlank() == true) {
            til.error = appContext.getString(R.string.sign_up_fill_required)
            til.isErrorEnabled = true
            return true
        } else
            til.isErrorEnabled = false
        return false
    }
}
