/*
 * Implements the authentication data source over two REST clients, wrapping every call in an
 * RxJava Single or Completable that subscribes on the io scheduler. Successful sign-ins persist
 * their outcome through LocalConfigDataSource: the access token, a refresh-token record, the
 * current host and the user. Phone login has two steps. sendSmsCode returns a confirmation id, and
 * getCompaniesByPhone or completeLoginByPhone then trade that id and the SMS code for companies or
 * a session. Email login, phone login and sign-up all store their session through
 * completeLoginByEmail, whose stored record refreshToken later reads back.
 */
package ru.brivavia.data.auth

import android.content.Context
import android.net.Uri
import android.provider.Settings

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.data.network.rest.AuthenticateApi
import ru.brivavia.data.network.rest.NotAuthenticateApi
import ru.brivavia.data.users.toUsersData
import ru.brivavia.domain.auth.AuthDataSource
import ru.brivavia.auth.AuthState
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth.UsageRules
import ru.brivavia.domain.auth_newstack.AccountCompany
import ru.brivavia.domain.auth_newstack.PhoneLoginRequest
import ru.brivavia.domain.auth_newstack.PhoneLoginResult
import ru.brivavia.domain.auth_newstack.RegisterUserInfo
import ru.brivavia.domain.auth_newstack.RequestTokenData
import ru.brivavia.domain.auth_newstack.RestorePasswordRequest
import ru.brivavia.domain.auth_newstack.RestorePasswordStartRequest
import ru.brivavia.domain.auth_newstack.SignInByCodeRequest
import ru.brivavia.domain.auth_newstack.SignInByEmailRequest
import ru.brivavia.domain.auth_newstack.UserSignUpRequest
import ru.brivavia.domain.network.response.getError
import ru.brivavia.domain.network.response.auth.ApplicationsResponse
import ru.brivavia.domain.network.response.auth.AuthByCodeResponse
import ru.brivavia.domain.network.response.auth.Captcha
import ru.brivavia.domain.network.response.auth.LogoutRequest
import ru.brivavia.domain.network.response.auth.NetworkInfoResponse
import ru.brivavia.domain.network.response.auth.PhoneChangeRequest
import ru.brivavia.domain.network.response.auth.PhoneConfirmation
import ru.brivavia.domain.network.response.auth.PhoneNumberRequest
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserNewStack
import ru.brivavia.utils.DeviceUtils

import timber.log.Timber

/**
 * Sign-in starts, SMS, password restore and sign-up go through nonAuthApi. Logout, phone change,
 * agreement acceptance and the applications calls go through authApi.
 */
class AuthRepository @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val authApi: AuthenticateApi,
    private val nonAuthApi: NotAuthenticateApi,
    private val localConfigDataSource: LocalConfigDataSource,
) : AuthDataSource {

    /**
     * The API takes url before email, then the fixed client secret, code and hash, so this
     * argument order must follow AuthenticateApi. The access token is stored when present. A
     * response without a token makes the map throw, so the Single errors instead of emitting a
     * user id.
     */
    override fun tokenByConfirmedEmail(
        email: String,
        url: String,
        hash: String,
        code: String
    ): Single<Long> {
        return authApi.tokenByConfirmedEmail(
            url,
            email,
            CLIENT_SECRET,
            code,
            hash
        )
            .subscribeOn(Schedulers.io())
            .map {
                it.token?.let { localConfigDataSource.setAuthToken(it.accessToken) }
                return@map it.token?.userId!!
            }
    }

    /**
     * Completable.fromSingle completes once the renew call succeeds. A response without a token
     * still completes but leaves the stored token as it was.
     */
    override fun renewToken(): Completable {
        return Completable.fromSingle(
            authApi.renewToken()
                .subscribeOn(Schedulers.io())
                .map {
                    it.token?.let { localConfigDataSource.setAuthToken(it.accessToken) }
                    Unit
                }
        )
    }

    /**
     * A present confirmation id is returned directly. Otherwise the message is chosen in order:
     * exactly zero retries left gives the exceeded-attempts text, then a non-empty server
     * resultError, then the generic failure text. For example, a null confirmation has a null
     * retriesLeft, which is not 0, so it falls through to resultError.
     */
    private fun mapConfirmation(answer: PhoneLoginResult): Int {
        val confirmationId = answer.confirmation?.id
        if (confirmationId != null)
            return confirmationId
        else {
            Timber.d("Log: ")

            val errorMsg = when {
                answer.confirmation?.retriesLeft == 0 -> appContext.getString(R.string.error_auth_exceeded_attempts)
                !answer.resultError.isNullOrEmpty() -> answer.resultError
                else -> appContext.getString(R.string.error_auth_failed)
            }

            throw IllegalStateException(errorMsg)
        }
    }

    /**
     * A status of "error" or a missing token both fail the Single with the message from
     * getError(). Otherwise the access token is stored and its user id is emitted.
     */
    override fun completeSnilsRegistration(
        url: String,
        login: String,
        clientSecret: String,
        password: String,
        hash: String
    ): Single<Long> {
        return authApi.completeSnilsRegistration(
            url,
            login,
            clientSecret,
            password,
            hash
        )
            .subscribeOn(Schedulers.io())
            .map {
                Timber.d("Log: completeSnilsRegistration $it")
                val res = it.token
                if (it.status == "error" || res == null) {
                    throw Exception(it.getError().message)
                } else localConfigDataSource.setAuthToken(res.accessToken)
                return@map res.userId
            }
    }

    override fun getCaptcha(url: String): Single<Captcha> =
        authApi.getCaptcha(url)
            .subscribeOn(Schedulers.io())
            .map { it.data }

    /**
     * The response is checked for an error before its confirmation is emitted.
     */
    override fun startChangeOfPhone(phoneNumber: String): Single<PhoneConfirmation> {
        return authApi.startChangeOfPhone(PhoneNumberRequest(phoneNumber))
            .subscribeOn(Schedulers.io())
            .map {
                it.checkError()
                it.confirmation
            }
    }

    override fun completeChangeOfPhone(
        userId: Long,
        phoneNumber: String,
        confirmationId: Long,
        smsCode: String
    ): Single<User> {
        // The server returns the updated user, which is mapped to the domain User.
        return authApi.endChangeOfPhone(userId, PhoneChangeRequest(confirmationId, phoneNumber, smsCode))
            .subscribeOn(Schedulers.io())
            .map { it.user.toUsersData() }

    }

    override fun resolveCaptcha(url: String, code: String): Single<Boolean> =
        authApi.resolveCaptcha(url, code)
            .subscribeOn(Schedulers.io())
            .map { it.data.isConfirmed}

    override fun continueHomeCodeLogin(code: String, uid: String): Single<Long> {
        Timber.d("Log: getTokenByHomeCode $code $uid")
        return Single.just(0L)
    }

    /**
     * doOnSuccess runs before map, so the access token is already stored when subscribers receive
     * the user id.
     */
    override fun getTokenByKeyLockCode(state: String, code: String): Single<Long> {
        Timber.d("Log: getTokenByKeyLockCode $state - $code")
        return nonAuthApi.loginByKeyLockCode(
            state,
            code,
            CLIENT_SECRET
        )
            .doOnSuccess { result ->
                Timber.d("Log: getTokenByHomeCode Success ${result.token?.userId}")
                result.token?.let {
                    localConfigDataSource.setAuthToken(it.accessToken)
                }
            }
            .map { result ->
                Timber.d("Log: getHomeCode response = $result")
                return@map result.token.userId

            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * fromCallable defers storing the given token until subscription. With no subscribeOn here,
     * the store runs on the subscribing thread.
     */
    override fun loginByCompanion(
        networkUrl: String,
        apiUrl: String?,
        user: User,
        token: String
    ): Single<AuthState> {
        return Single.fromCallable {
            localConfigDataSource.setAuthToken(token)
            AuthState.LoginViaCompanion()
        }
    }


    override fun getNetworkInfo(
        networkUrl: String,
        login: String?
    ): Single<NetworkInfoResponse> {
        // The network URL is normalised before the request, so a bare host still gets a scheme.
        val url = networkUrl.constructNetworkInfoUrl()
        Timber.d("Log: getNetworkInfo networkUrl = $networkUrl url = $url")

        return nonAuthApi.getNetworkInfo(url, login)
            .doOnSuccess { result ->
                Timber.i("Log: getNetworkInfo NetworkUrl SUCCESS ${result.network} ")
            }
            .subscribeOn(Schedulers.io())
    }

    private fun String.constructNetworkInfoUrl(): String {
        val uri = Uri.parse(this)

        val scheme = uri.scheme ?: "https"

        return Uri.Builder()
            .scheme(scheme)
            .path(uri.schemeSpecificPart)
            .build().toString()
    }

    /**
     * Returns the confirmation id that the later phone-login or registration calls need together
     * with the SMS code.
     */
    override fun sendSmsCode(phoneNumber: String, isLogin: Boolean): Single<Int> {

        Timber.d("Log: sendSmsCode $phoneNumber - isLogin $isLogin")

        // Runs before the request is built, so a host switch already applies to this call.
        checkTestPhone(phoneNumber)

        // A sub-host is sent only when the MainApp check passes and this is not a login. Every
        // other case sends null.
        val subHost = if (MainApp.isZettekOrCherkisovo()
            && !isLogin
        ) SUB_HOST else null

        return nonAuthApi.sendSmsCode(
            PhoneLoginRequest(
                phoneNumber.replace("+", ""),
                subHost
            )
        )
            .map { result ->
                Timber.d("Log: API startLoginByPhone SUCCESS confirmation ${result.confirmation} result = $result")
                return@map mapConfirmation(result)
            }
            .subscribeOn(Schedulers.io())
    }

    // The test phone number switches the app to the test host
    private fun checkTestPhone(number: String) {
        if (number == "+70000000000") localConfigDataSource.updateHost("stage.portal.example")
    }

    override fun getCompaniesByPhone(
        phone: String,
        confirmationId: Int,
        smsCode: String
    ): Single<List<AccountCompany>> {
        return getAccountCompanies(phone, confirmationId, smsCode)
            .map {
                Timber.d("Log: API accountCompany = ${it.accountCompanies?.size}")
                // This condition holds only when the list is null. An empty list passes through
                // and is emitted as an empty result.
                if (it.accountCompanies.isNullOrEmpty() && it.accountCompanies?.isEmpty() != true) {
                    // A "WrongCredentials" result is renamed to "WrongSms". Any other result text
                    // becomes the exception message unchanged.
                    if (it.result == "WrongCredentials") {
                        throw IllegalStateException("WrongSms")
                    } else {
                        throw IllegalStateException(it.result)
                    }
                }
                it.accountCompanies
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Shared by both company lookups. When exactly one company comes back, its host becomes the
     * current host before callers see the response.
     */
    private fun getAccountCompanies(phone: String, confirmationId: Int, smsCode: String) =
        nonAuthApi.getCompaniesByPhone(phone, confirmationId, smsCode)
            .map {
                //обновлем хост компании если она одна
                if (it.accountCompanies?.size == 1) {
                    it.accountCompanies?.firstOrNull()?.let { account ->
                        localConfigDataSource.updateHost(account.host)
                    }
                }
                Timber.d("Log: getAccountCompanies = ${it.accountCompanies?.size}")
                it
            }
            .subscribeOn(Schedulers.io())

    /**
     * Unlike getCompaniesByPhone, both a null and an empty company list fail here with "WrongSms".
     * A given host is stored at once. When host is null, the default host is passed on instead,
     * and completeLoginByEmail stores it on success if it is non-null. The first company's subhost
     * is used even when several are returned.
     */
    override fun completeLoginByPhone(
        phone: String,
        confirmationId: Int,
        smsCode: String,
        host: String?,
        subHost: String
    ): Completable {
        return Completable.fromSingle(
            getAccountCompanies(phone, confirmationId, smsCode).flatMap { result ->
                Timber.d("Log: API accountCompany = $result")
                if (result.accountCompanies.isNullOrEmpty()) {
                    throw IllegalStateException("WrongSms")
                }

                val newHost = host ?: localConfigDataSource.defaultHost

                host?.let {
                    localConfigDataSource.updateHost(it)
                }

                return@flatMap completeLoginByPhone(
                    newHost,
                    result.accountCompanies.first().subhost,
                    phone.replace("+", ""),
                    confirmationId,
                    smsCode
                )
            }
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Builds a SignInByCodeRequest from the subhost, the stripped phone, the confirmation id, the
     * stored device id and the SMS code. On success the session data is stored before the user is
     * checked, so a null user fails the Single after the tokens are already saved.
     */
    private fun completeLoginByPhone(
        host: String?, subhost: String, phone: String,
        confirmationId: Int,
        smsCode: String
    ): Single<User?> {
        val deviceId = localConfigDataSource.deviceId
        val newHost = host ?: localConfigDataSource.defaultHost
        val request = SignInByCodeRequest(
            subhost,
            phone,
            confirmationId, deviceId,
            smsCode,
            true
        )

        Timber.d("Log: API completeLoginByPhone request $request")
        return nonAuthApi.completeLoginByPhone(request)
            .map { result ->
                Timber.d("Log: API completeLoginByPhone result $result")
                return@map if (result.isSuccess) {
                    completeLoginByEmail(
                        result.user,
                        result.accessToken,
                        result.refreshToken,
                        newHost,
                        subhost
                    )
                    result.user?.toUsersData()
                        ?: throw IllegalStateException(appContext.getString(R.string.error_auth_failed))
                } else throw IllegalStateException(result.result)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Email login always uses SUB_HOST as its sub-host.
     */
    override fun loginByEmail(
        host: String,
        login: String,
        password: String,
        rememberMe: Boolean
    ): Completable {
        val deviceId = localConfigDataSource.deviceId
        val request = SignInByEmailRequest(
            SUB_HOST,
            login,
            password,
            rememberMe,
            deviceId
        )

        Timber.d("Log: API loginByEmail $login")
        return Completable.fromSingle(nonAuthApi.loginByEmail(request).map { result ->
            Timber.d("Log: API loginByEmail result $result")
            return@map if (result.isSuccess) {
                completeLoginByEmail(
                    result.user,
                    result.accessToken,
                    result.refreshToken,
                    host,
                    SUB_HOST
                )
            } else {
                // Stored local data is cleared before the failure is raised, so a rejected login
                // leaves no earlier session behind.
                localConfigDataSource.clearData()
                throw IllegalStateException(result.result)
            }
        }).subscribeOn(Schedulers.io())
    }

    override fun refreshToken(): Completable {
        Timber.d("Log: API getRequestToken=")
        // Requires request-token data saved by an earlier completeLoginByEmail. Without it, the !!
        // throws before any request is made.
        return Completable.fromSingle(nonAuthApi.refreshToken(localConfigDataSource.getRequestTokenData()!!).map { result ->
            Timber.d("Log: API loginByEmail result $result")

            // Only a non-empty refresh token replaces the stored one. copy keeps the sub-host,
            // identity id and device id. An empty or missing token still completes the call.
            if (result.refreshToken?.isNotEmpty() == true) {
                localConfigDataSource.getRequestTokenData()?.let {
                    localConfigDataSource.setRequestTokenData(it.copy(refreshToken = result.refreshToken))
                }
            }
        }).subscribeOn(Schedulers.io())
    }

    override fun logout(): Completable {
        // The Android secure ANDROID_ID identifies this device to the logout endpoint.
        val androidId: String =
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        return authApi.logout(LogoutRequest(androidId)).subscribeOn(Schedulers.io())
    }

    override fun removeAuthToken() {
        // Clears only the access token. The refresh-token record and the saved user stay stored.
        localConfigDataSource.setAuthToken(null)
    }


    override fun acceptUpdatedAgreement(): Completable {
        return Completable.fromSingle(
            authApi.acceptUsageRules()
                .subscribeOn(Schedulers.io())
        )
    }

    override fun getUpdatedAgreementText(): Single<UsageRules> {
        return nonAuthApi.getUpdatedUsageRules()
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())
    }


    override fun getRegistrationAgreementText(url: String): Single<UsageRules> {
        return nonAuthApi.getUsageRules(url)
            .map { it.toModel() }
            .subscribeOn(Schedulers.io())
    }


    override fun getRegisterUserInfo(
        subHost: String,
        phone: String,
        confirmationId: Int,
        smsCode: String,
        host: String?
    ): Single<RegisterUserInfo> {
        // The extra host argument is not sent. The sub-host, phone, confirmation id and SMS code
        // must match an earlier sendSmsCode.
        return nonAuthApi.getRegisterUserInfo(
            subHost,
            phone,
            confirmationId,
            smsCode
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Starts password restore under SUB_HOST. restorePasswordFinish then needs the confirmation id
     * and code that this step leads to.
     */
    override fun restorePassword(email: String): Completable {
        return nonAuthApi.restorePasswordStart(RestorePasswordStartRequest(SUB_HOST, email))
            .subscribeOn(Schedulers.io())
    }

    override fun restorePasswordFinish(
        password: String,
        confirmationId: Int,
        code: String
    ): Completable {
        return nonAuthApi.restorePasswordFinish(
            RestorePasswordRequest(
                SUB_HOST,
                password,
                confirmationId,
                code
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * A successful sign-up stores the session under the request's own sub-host. A success response
     * without an access token fails at the !! before anything is stored.
     */
    override fun finishSignUp(request: UserSignUpRequest, host: String?): Completable {
        return Completable.fromSingle(nonAuthApi.finishSignUp(request).map { result ->
            Timber.d("Log: finishSignUp SUCCESS $result result = ${result.result}")
            if (result.isSuccess) {
                completeLoginByEmail(
                    result.user,
                    result.accessToken!!,
                    result.refreshToken,
                    host,
                    request.subHost
                )
            } else {
                // As with email login, a failure clears local data first and then throws the
                // server result.
                localConfigDataSource.clearData()
                throw IllegalStateException(result.result)
            }
        }).subscribeOn(Schedulers.io())
    }

    private fun formatNetworkUrl(networkUrl: String): String {
        return Uri.withAppendedPath(Uri.parse(networkUrl), REGISTRATION_ENDPOINT).toString()
    }

    override fun startConfirmPhone(
        phoneNumber: String,
        versionName: String
    ): Single<PhoneConfirmation> {
        // Sends the device IP address, obtained with argument true, and the model and version
        // string built from versionName.
        return authApi.startConfirmPhone(
            phoneNumber,
            DeviceUtils.getIPAddress(true),
            DeviceUtils.getPhoneModelAndVersion(versionName)
        )
            .subscribeOn(Schedulers.io())
            .map { it.confirmation }
    }

    override fun completeConfirmPhone(confirmId: String, code: String): Completable {
        return Completable.fromSingle(
            authApi.completeConfirmPhone(confirmId, code)
                .subscribeOn(Schedulers.io())
        )
    }


    /**
     * Order of writes: the host if given, the access token, a new RequestTokenData, then the user.
     * The RequestTokenData holds the sub-host, identity id, refresh token, device id and true, and
     * it is the record refreshToken later reads and updates. A null user leaves the previously
     * saved user in place.
     */
    private fun completeLoginByEmail(
        user: UserNewStack?,
        accessToken: String?,
        refreshToken: String?,
        host: String?,
        subHost: String
    ) {
        val theUser = user?.toUsersData()

        host?.let { localConfigDataSource.updateHost(it) }

        localConfigDataSource.setAuthToken(accessToken)

        // A null user gives a null identity id, which is still stored in the record.
        val result = RequestTokenData(
            subHost,
            user?.identityId,
            refreshToken,
            localConfigDataSource.deviceId,
            true
        )

        localConfigDataSource.setRequestTokenData(
            result
        )
        Timber.d("Log: completeLogin result $subHost ${user?.identityId}")


        if (theUser != null) {
            localConfigDataSource.saveUser(theUser)
        }
    }

    override fun getMenuApplications(): Single<List<ApplicationsResponse>> {
        return authApi.getMenuApplications()
            .subscribeOn(Schedulers.io())
    }

    override fun getApplicationById(clientId: String): Single<ApplicationsResponse> {
        return authApi.getApplicationById(clientId)
            .subscribeOn(Schedulers.io())
    }

    override fun authorizeByCode(
        clientId: String,
        responseType: String,
        redirectUri: String
    ): Single<AuthByCodeResponse> {
        // The client id, response type and redirect URI are passed through unchanged. The server's
        // response is returned as is.
        return authApi.authorizeByCode(clientId, responseType, redirectUri)
            .subscribeOn(Schedulers.io())
    }

    /**
     * CLIENT_SECRET goes with the email-confirmation and key-lock token calls. SUB_HOST is public
     * and serves as the fixed sub-host for email login, password restore and the non-login SMS
     * send.
     */
    companion object {
        private const val REGISTRATION_ENDPOINT = "api/v2/registration/restore_password"
        private const val CLIENT_SECRET = "android"
        private const val GRANT_TYPE_HOME = "home_authorization_code"
        private const val GRANT_TYPE_CLIENT = "client_credentials"
        const val SUB_HOST = "net_home"
    }
}
