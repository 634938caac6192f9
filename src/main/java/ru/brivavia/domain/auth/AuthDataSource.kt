package ru.brivavia.domain.auth

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.domain.auth_newstack.AccountCompany
import ru.brivavia.domain.auth_newstack.RegisterUserInfo
import ru.brivavia.domain.auth_newstack.UserSignUpRequest
import ru.brivavia.domain.network.response.auth.ApplicationsResponse
import ru.brivavia.domain.network.response.auth.AuthByCodeResponse
import ru.brivavia.domain.network.response.auth.Captcha
import ru.brivavia.domain.network.response.auth.NetworkInfoResponse
import ru.brivavia.domain.network.response.auth.PhoneConfirmation
import ru.brivavia.auth.AuthState
import ru.brivavia.domain.users.User

/**
 * Signing in and out, and the account operations that need no signed-in screen: phone and SMS
 * code, e-mail and password, the companion app, Keycloak, sign-up, agreements, the mini-apps of
 * the menu. Sign-ins store the session in [LocalConfigDataSource]. Implemented by
 * data.auth.AuthRepository.
 */
interface AuthDataSource {

    /** Signs in with a confirmed e-mail link; emits the user id. */
    fun tokenByConfirmedEmail(email: String, url: String, hash: String, code: String): Single<Long>

    /** Gets a new access token with the stored refresh data. */
    fun renewToken(): Completable

    /** Finishes a SNILS sign-up with the chosen password; emits the user id. */
    fun completeSnilsRegistration(
        url: String,
        login: String,
        clientSecret: String,
        password: String,
        hash: String
    ): Single<Long>

    fun getCaptcha(url: String): Single<Captcha>

    fun resolveCaptcha(url: String, code: String): Single<Boolean>

    fun startChangeOfPhone(phoneNumber: String): Single<PhoneConfirmation>

    fun completeChangeOfPhone(
        userId: Long,
        phoneNumber: String,
        confirmationId: Long,
        smsCode: String
    ): Single<User>

    /** Signs in with the code of the home page login; emits the user id. */
    fun continueHomeCodeLogin(code: String, uid: String): Single<Long>

    /** Signs in with the code that the Keycloak page redirected with; emits the user id. */
    fun getTokenByKeyLockCode(state: String, code: String): Single<Long>

    /** Takes over the session that the companion messenger handed in. */
    fun loginByCompanion(networkUrl: String, apiUrl: String?, user: User, token: String): Single<AuthState>

    fun getNetworkInfo(networkUrl: String, login: String? = null): Single<NetworkInfoResponse>

    /** Sends an SMS code to the number; emits the confirmation id. */
    fun sendSmsCode(phoneNumber: String, isLogin: Boolean): Single<Int>

    /** The companies in which the phone has an account, once the SMS code is checked. */
    fun getCompaniesByPhone(phone: String, confirmationId: Int, smsCode: String): Single<List<AccountCompany>>

    fun completeLoginByPhone(
        phone: String,
        confirmationId: Int,
        smsCode: String,
        host: String?,
        subHost: String
    ): Completable

    fun loginByEmail(host: String, login: String, password: String, rememberMe: Boolean): Completable

    fun refreshToken(): Completable

    /** Tells the server that this device signs out. */
    fun logout(): Completable

    /** Forgets the access token on the device. */
    fun removeAuthToken()

    fun acceptUpdatedAgreement(): Completable

    fun getUpdatedAgreementText(): Single<UsageRules>

    fun getRegistrationAgreementText(url: String): Single<UsageRules>

    fun getRegisterUserInfo(
        subHost: String,
        phone: String,
        confirmationId: Int,
        smsCode: String,
        host: String?
    ): Single<RegisterUserInfo>

    /** Sends a password reset code to the e-mail. */
    fun restorePassword(email: String): Completable

    fun restorePasswordFinish(password: String, confirmationId: Int, code: String): Completable

    fun finishSignUp(request: UserSignUpRequest, host: String?): Completable

    fun startConfirmPhone(phoneNumber: String, versionName: String): Single<PhoneConfirmation>

    fun completeConfirmPhone(confirmId: String, code: String): Completable

    /** The mini-apps of the menu. */
    fun getMenuApplications(): Single<List<ApplicationsResponse>>

    fun getApplicationById(clientId: String): Single<ApplicationsResponse>

    /** OAuth authorization of a mini-app by the signed-in user. */
    fun authorizeByCode(clientId: String, responseType: String, redirectUri: String): Single<AuthByCodeResponse>
}
