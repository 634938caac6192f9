/*
 * Runs the app's authentication calls through AuthService and records the results in the shared
 * NetworkSettings, the one piece of state every flow here reads or writes. Password login asks the
 * network-info endpoint for home, base and api URLs, trades login and password for a home code and
 * then for a token. Phone login first stores a client-credentials token as limitedToken, then
 * starts the SMS flow, and proceedNextStep turns each server "next step" into an AuthState.
 * completeLoginByPhone later stores the real token and URLs. Logout and removeAuthToken clear the
 * stored values again.
 */
package ru.brivavia.data.auth

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.auth.AuthNetworkGateway
import ru.brivavia.auth.AuthState
import ru.brivavia.auth.CompanyNetwork
import ru.brivavia.domain.auth.UsageRules
import ru.brivavia.data.RxSchedulers
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.network.RestApi
import ru.brivavia.data.network.services.AuthService
import ru.brivavia.utils.DeviceUtils
import ru.brivavia.domain.network.response.auth.Captcha
import ru.brivavia.network.response.auth.ConfirmLoginResponse
import ru.brivavia.domain.network.response.auth.NetworkInfoResponse
import ru.brivavia.users.User
import timber.log.Timber

/**
 * Implements AuthNetworkGateway. Each network call is wrapped by RestApi.prepareRequest, and most
 * calls are put on the io scheduler, so callers choose only where results are observed.
 */
class AuthNetworkApi(
    private val networkSettings: NetworkSettings,
    private val rxSchedulers: RxSchedulers
) : AuthNetworkGateway {

    /**
     * Created once per instance and shared by every request method below.
     */
    private var authService: AuthService = RestApi.createService(AuthService::class.java)

    /**
     * Returns only the data part of the response envelope.
     */
    override fun getCaptcha(url: String): Single<Captcha> = authService.getCaptcha(url)
        .subscribeOn(rxSchedulers.io)
        .map { it.data }

    /**
     * Emits true only when the server reports the code as confirmed.
     */
    override fun resolveCaptcha(url: String, code: String): Single<Boolean> = authService.resolveCaptcha(url, code)
        .subscribeOn(rxSchedulers.io)
        .map { it.data.isConfirmed }

    /**
     * The order matters: base and api URLs are written only after the home code succeeds, and the
     * auth token only after the token exchange succeeds. A failure at any step clears both URLs,
     * including after they were written but the token request failed. authToken is not cleared.
     * Emits the user id from the token.
     */
    override fun loginByLoginPassword(networkUrl: String, login: String, password: String): Single<Long> =
        getNetworkInfo(networkUrl, login)
            .flatMap {
                // The home URL comes from the network-info response, not from networkUrl, so the
                // server decides where credentials are sent.
                val homeUrl = createHomeUrl(it)
                val baseUrl = it.network.base_url
                val apiUrl = it.network.api_url

                Timber.i("Home url $homeUrl")
                Timber.i("Base url: $baseUrl")
                Timber.i("Api url: $apiUrl")

                RestApi.prepareRequest(authService.getHomeCode(homeUrl, login, password))
                    .doOnSuccess {
                        networkSettings.baseUrl = baseUrl
                        networkSettings.apiUrl = apiUrl
                    }
            }
            .flatMap {
                // it.code and it.uid are the home-code response, exchanged with the home grant
                // type for a full token.
                RestApi.prepareRequest(
                    authService.getTokenByHomeCode(
                        it.code,
                        it.uid,
                        GRANT_TYPE_HOME,
                        CLIENT_SECRET
                    )
                )
            }
            .doOnSuccess {
                networkSettings.authToken = it.token.accessToken
            }
            .doOnError {
                // Also runs when getNetworkInfo or the home-code request fails, so URLs left from
                // an earlier session are dropped too.
                networkSettings.baseUrl = null
                networkSettings.apiUrl = null
            }
            .map { it.token.userId }

    // Forces https and trims doubled trailing slashes
    private fun correctUrl(url: String): String {
        val corrected = url.replace("http://", "https://")
        return when {
            // Checked before the two-slash case. "x.ru///" loses two slashes and becomes "x.ru/",
            // and "x.ru////" becomes "x.ru//". The two-slash case turns "x.ru//" into "x.ru/".
            corrected.endsWith("///") -> corrected.removeSuffix("//")
            corrected.endsWith("//") -> corrected.removeSuffix("/")
            else -> corrected
        }
    }

    /**
     * Makes no request. The work runs when the Single is subscribed, on the subscriber's thread,
     * because no scheduler is set.
     */
    override fun loginByCompanion(networkUrl: String, apiUrl: String?, user: User, token: String): Single<AuthState> =
        Single.fromCallable {
            networkSettings.baseUrl = correctUrl(networkUrl)
            // A null apiUrl leaves any apiUrl stored earlier as it was.
            apiUrl?.let {
                networkSettings.apiUrl = correctUrl(apiUrl)
            }
            networkSettings.authToken = token
            // Dropped because the companion token is a full token.
            networkSettings.limitedToken = null
            AuthState.LoginViaCompanion()
        }

    /**
     * Joined as plain text, so any slash at the end of home_url stays in the result.
     */
    private fun createHomeUrl(it: NetworkInfoResponse) = it.network.home_url + "/api/v2/oauth/homecode"

    /**
     * The URL is built on the computation scheduler. observeOn moves the flatMap, and so the
     * request, onto the io scheduler.
     */
    private fun getNetworkInfo(networkUrl: String, login: String): Single<NetworkInfoResponse> = Single.fromCallable {
        Timber.i("networkUrl: $networkUrl")
        constructNetworkInfoUrl(networkUrl)
    }
        .subscribeOn(rxSchedulers.computation)
        .observeOn(rxSchedulers.io)
        .flatMap {
            Timber.i("NetworkUrl: $it")
            RestApi.prepareRequest(authService.getNetworkInfo(it, login))
        }

    /**
     * A URL with no scheme gets https and, if missing, a leading "//". Everything after the scheme,
     * including a leading "//", is used as the path before "/api/v2/network" is added.
     */
    private fun constructNetworkInfoUrl(baseUrl: String): String {
        val uri = Uri.parse(baseUrl)
        val scheme = uri.scheme ?: "https"
        val ssp = uri.encodedSchemeSpecificPart
        val path = if (uri.scheme == null && !ssp.startsWith("//")) "//$ssp" else ssp
        return Uri.Builder()
            .scheme(scheme)
            .encodedPath(path)
            .appendEncodedPath("/api/v2/network")
            .build()
            .toString()
    }

    private fun proceedNextStep(response: ConfirmLoginResponse, phoneNumber: String, policyAccepted: Boolean?): AuthState {
        return when (response.nextStep) {
            "show_registration_message" -> AuthState.ShowNotRegisteredText()
            "accept_policy" -> AuthState.GoToAcceptPolicy(phoneNumber, response.url)
            "signup_ext_user" -> AuthState.SkipRegistration(phoneNumber, response.url, policyAccepted)
            "chose_company" -> AuthState.ChoseCompany(phoneNumber)
            "create_company" -> AuthState.CreateCompany(phoneNumber, response.url)
            "captcha_\u0441onfirmation" -> AuthState.ShowCaptcha(response.url)
            "start_login_user" -> AuthState.LoginViaSms(response.url, response.getNewAppTokenUrl)
            "goto_browser" -> AuthState.GoToBrowser(response.url)
            "get_token" -> AuthState.GetToken(response.url, response.confirmId.orEmpty())
            "signup_user" -> AuthState.RegisterUser(phoneNumber, response.url)
            else -> AuthState.LoginViaEmail()
        }
    }

    /**
     * Steps are strictly ordered: a default client token is fetched and stored as limitedToken
     * before the first SMS request is sent. Only one extra round is made. If the second response
     * again says "start_login_user", it is mapped to LoginViaSms and not followed further.
     */
    override fun startLoginByPhone(
        phoneNumber: String,
        policyAccepted: Boolean?,
        companyNetwork: CompanyNetwork?,
        versionName: String
    ): Single<AuthState> =
        getTempToken(null)
            .flatMap { startLoginBySMS(phoneNumber, companyNetwork?.hostWithSubHost, versionName) }
            .flatMap { response ->
                when {
                    // The server asked for a fresh app token. The one from getNewAppTokenUrl
                    // replaces limitedToken, and the SMS start is repeated at the URL the server
                    // gave. "start_login_user" without this flag goes to the else branch and
                    // becomes LoginViaSms.
                    response.nextStep == "start_login_user" && response.getNewAppToken -> {
                        getTempToken(response.getNewAppTokenUrl)
                            .flatMap { startLoginBySMS(response.url, phoneNumber, companyNetwork?.hostWithSubHost, versionName) }
                            .map { proceedNextStep(it, phoneNumber, policyAccepted) }
                    }
                    // Sends the existing-user signup at once instead of returning a state for the
                    // UI.
                    response.nextStep == "signup_ext_user" -> signupExistingUserProcessed(
                        response.url,
                        phoneNumber,
                        policyAccepted,
                        versionName
                    )
                    else -> Single.fromCallable {
                        proceedNextStep(response, phoneNumber, policyAccepted)
                    }
                }
            }

    /**
     * The public form of signupExistingUser. It maps the reply through the same next-step table.
     */
    override fun signupExistingUserProcessed(
        url: String,
        phoneNumber: String,
        policyAccepted: Boolean?,
        versionName: String
    ): Single<AuthState> =
        signupExistingUser(url, phoneNumber, policyAccepted, versionName)
            .map { proceedNextStep(it, phoneNumber, policyAccepted) }

    /**
     * Sends the device IP and the model string with versionName, as the other SMS-flow requests
     * do.
     */
    private fun signupExistingUser(
        url: String,
        phoneNumber: String,
        policyAccepted: Boolean?,
        versionName: String
    ): Single<ConfirmLoginResponse> =
        RestApi.prepareRequest(
            authService.signupExistingUser(
                url,
                phoneNumber,
                DeviceUtils.getIPAddress(true),
                DeviceUtils.getPhoneModelAndVersion(versionName),
                policyAccepted
            )
        )
            .subscribeOn(rxSchedulers.io)

    /**
     * A null url selects the service overload without a URL, which is the first request of
     * startLoginByPhone. Either way the client-credentials grant is used, and the access token
     * goes to limitedToken, never to authToken.
     */
    private fun getTempToken(url: String?): Single<String> = RestApi.prepareRequest(
        if (url != null) {
            authService.getToken(url, GRANT_TYPE_CLIENT, CLIENT_SECRET)
        } else {
            authService.getToken(GRANT_TYPE_CLIENT, CLIENT_SECRET)
        }
    )
        .map { it.token.accessToken }
        .doOnSuccess { networkSettings.limitedToken = it }
        .subscribeOn(rxSchedulers.io)

    /**
     * First SMS start, sent to the service's own endpoint.
     */
    private fun startLoginBySMS(
        phoneNumber: String,
        companyHost: String?,
        versionName: String
    ): Single<ConfirmLoginResponse> =
        RestApi.prepareRequest(
            authService.startLoginBySMS(
                phoneNumber,
                companyHost,
                DeviceUtils.getIPAddress(true),
                DeviceUtils.getPhoneModelAndVersion(versionName)
            )
        )
            .subscribeOn(rxSchedulers.io)

    /**
     * Repeat SMS start, sent to the URL taken from the previous response.
     */
    private fun startLoginBySMS(
        url: String,
        phoneNumber: String,
        companyHost: String?,
        versionName: String
    ): Single<ConfirmLoginResponse> =
        RestApi.prepareRequest(
            authService.startLoginBySMS(
                url,
                phoneNumber,
                companyHost,
                DeviceUtils.getIPAddress(true),
                DeviceUtils.getPhoneModelAndVersion(versionName)
            )
        )
            .subscribeOn(rxSchedulers.io)

    /**
     * The reply is mapped like the other SMS-flow replies, so registration can lead to any next
     * state, such as a captcha.
     */
    override fun registerUser(
        url: String,
        phoneNumber: String,
        name: String,
        surname: String,
        position: String?,
        subdivision: String?,
        policyAccepted: Boolean?,
        versionName: String
    ): Single<AuthState> =
        RestApi.prepareRequest(
            authService.signUpBySms(
                url,
                phoneNumber,
                name,
                surname,
                position,
                subdivision,
                DeviceUtils.getIPAddress(true),
                DeviceUtils.getPhoneModelAndVersion(versionName),
                policyAccepted
            )
        )
            .map { proceedNextStep(it, phoneNumber, policyAccepted) }
            .subscribeOn(rxSchedulers.io)

    /**
     * The token response carries the base and api URLs, which overwrite the stored ones.
     * limitedToken is left as it is. Emits the user id.
     */
    override fun completeLoginByPhone(url: String, confirmationId: String, smsCode: String): Single<Long> =
        RestApi.prepareRequest(authService.getTokenBySms(url, CLIENT_SECRET, confirmationId, smsCode))
            .subscribeOn(rxSchedulers.io)
            .doOnSuccess { response ->
                with(response.token) {
                    networkSettings.authToken = accessToken
                    Timber.i("Writing baseurl:  $baseUrl")
                    networkSettings.baseUrl = baseUrl
                    networkSettings.apiUrl = apiUrl
                }
            }
            .map { it.token.userId }

    /**
     * Keeps only title and url of each company. An empty server list gives an empty list.
     */
    override fun getCompanies(phoneNumber: String): Single<List<CompanyNetwork>> =
        RestApi.prepareRequest(authService.getCompanies(phoneNumber))
            .map { response ->
                response.companies.map { CompanyNetwork(it.title, it.url) }
            }
            .subscribeOn(rxSchedulers.io)

    /**
     * doAfterTerminate clears all four stored values on success or error, after the subscriber has
     * been notified. The response value itself is discarded.
     */
    override fun logout(): Completable = Completable.fromSingle(
        RestApi.prepareRequest(authService.logout())
            .doAfterTerminate {
                networkSettings.baseUrl = null
                networkSettings.apiUrl = null
                networkSettings.authToken = null
                networkSettings.limitedToken = null
            }
            .subscribeOn(rxSchedulers.io)
    )

    /**
     * Local only and makes no request. Unlike logout, it keeps limitedToken.
     */
    override fun removeAuthToken() {
        networkSettings.apiUrl = null
        networkSettings.baseUrl = null
        networkSettings.authToken = null
    }

    /**
     * Always passes true as policyAccepted into the next-step mapping.
     */
    override fun acceptRegistrationAgreement(phoneNumber: String, url: String): Single<AuthState> =
        RestApi.prepareRequest(authService.acceptRegistrationUsageRules(url, phoneNumber))
            .map { proceedNextStep(it, phoneNumber, true) }
            .subscribeOn(rxSchedulers.io)

    override fun acceptUpdatedAgreement(): Completable = Completable.fromSingle(
        RestApi.prepareRequest(authService.acceptUsageRules())
            .subscribeOn(rxSchedulers.io)
    )

    override fun getUpdatedAgreementText(): Single<UsageRules> =
        RestApi
            .prepareRequest(authService.getUpdatedUsageRules())
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)

    override fun getRegistrationAgreementText(url: String): Single<UsageRules> =
        RestApi
            .prepareRequest(authService.getUsageRules(url))
            .map { it.toModel() }
            .subscribeOn(rxSchedulers.io)

    /**
     * The server URL is first completed by formatNetworkUrl.
     */
    override fun restorePassword(url: String, email: String): Completable = Completable.fromSingle(
        RestApi.prepareRequest(authService.restorePassword(formatNetworkUrl(url), email))
            .subscribeOn(rxSchedulers.io)
    )

    /**
     * Emits the confirmationId that completeConfirmPhone later needs together with the SMS code.
     */
    override fun startConfirmPhone(phoneNumber: String, versionName: String): Single<String> =
        RestApi.prepareRequest(
            authService.startConfirmPhone(
                phoneNumber,
                DeviceUtils.getIPAddress(true),
                DeviceUtils.getPhoneModelAndVersion(versionName)
            )
        )
            .subscribeOn(rxSchedulers.io)
            .map { it.confirmationId }

    override fun completeConfirmPhone(confirmId: String, code: String): Completable = Completable.fromSingle(
        RestApi.prepareRequest(authService.completeConfirmPhone(confirmId, code))
            .subscribeOn(rxSchedulers.io)
    )

    private fun formatNetworkUrl(networkUrl: String): String {
        fun Uri.ensurePath() = if (this.pathSegments.size < 1) Uri.withAppendedPath(this, "net_home/") else this
        fun Uri.urlPath() = Uri.withAppendedPath(this, "api/v2/registration/restore_password").toString()
        return Uri.parse(networkUrl).ensurePath().urlPath()
    }

    /**
     * GRANT_TYPE_CLIENT is used by getTempToken and GRANT_TYPE_HOME by the home-code exchange.
     * CLIENT_SECRET goes with every token and SMS token request.
     */
    private companion object {
        const val GRANT_TYPE_CLIENT = "client_credentials"
        const val GRANT_TYPE_HOME = "home_authorization_code"
        const val CLIENT_SECRET = "android"
    }
}
