package ru.brivavia.auth

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.domain.auth.UsageRules
import ru.brivavia.domain.network.response.auth.Captcha
import ru.brivavia.users.User

/**
 * Network side of the auth flow; most calls return an AuthState that picks the next step.
 */
interface AuthNetworkGateway {

    /**
     * Start SMS auth. Get code by phone. Get link to get Token. (Network layer).
     * @param phoneNumber phone.
     * @param versionName apps version
     * @return contains link to goto next step to get Token.
     */
   fun startLoginByPhone(phoneNumber: String, policyAccepted: Boolean?, companyNetwork: CompanyNetwork?, versionName: String): Single<AuthState>

    /**
     * Continue SMS auth. Get token by phone and sms code. (Network layer).
     * @param url link to complete login.
     * @param confirmationId confirmation id from server with phone number.
     * @param smsCode sms code from user.
     */
    fun completeLoginByPhone(url: String, confirmationId: String, smsCode: String): Single<Long>

    /**
     * Start registration by phone number (Network layer).
     * @param phoneNumber phone.
     * @return raw confirmation id to validate later.
     */
    fun startConfirmPhone(phoneNumber: String, versionName: String): Single<String>

    /**
     * Register user by phone code (Network layer).
     * @param confirmId confirmation id from server with phone number.
     * @param code sms code from user.
     */
    fun completeConfirmPhone(confirmId: String, code: String): Completable

    /**
     * Get all available companies that user has by phone.
     * @param phoneNumber user phone number.
     * @return list of all available user companies that he has access to.
     */
    fun getCompanies(phoneNumber: String): Single<List<CompanyNetwork>>

    /**
     * Registers new user to the company.
     * @param phoneNumber user phone number.
     * @return next auth state.
     */
    fun registerUser(url: String, phoneNumber: String, name: String, surname: String, position: String?, subdivision: String?, policyAccepted: Boolean?, versionName: String): Single<AuthState>

    /**
     * Logs in with a user and token from a companion; apiUrl may be null.
     */
    fun loginByCompanion(networkUrl: String, apiUrl: String?, user: User, token: String): Single<AuthState>

    /**
     * Get agreement (Network layer).
     * @param url link to get data.
     * @return agreement text.
     */
     fun getRegistrationAgreementText(url: String): Single<UsageRules>

    /**
     * Fetches the agreement without a URL; GetAgreementText uses it when its url is null.
     */
    fun getUpdatedAgreementText(): Single<UsageRules>

    /**
     * Accepts the agreement from getUpdatedAgreementText; takes no phone number or URL.
     */
    fun acceptUpdatedAgreement(): Completable

    /**
     * Accept agreement (Network layer).
     * @param phoneNumber user phone number.
     * @param url link to accept agreement.
     * @return contains link to goto next step.
     */
     fun acceptRegistrationAgreement(phoneNumber: String, url: String): Single<AuthState>

    /**
     * Returns a Long that LoginByEmail passes straight to UsersDataSource.getUser.
     */
    fun loginByLoginPassword(networkUrl: String,login: String, password: String): Single<Long>

    /**
     * Restore password on server by email.
     * @param url URL.
     * @param email user.
     */
    fun restorePassword(url: String, email: String): Completable
    /**
     * Get unhandled captcha to show info for user.
     * @param url to get it from (server).
     * @return captcha info for user.
     */
    fun getCaptcha(url: String): Single<Captcha>
    /**
     * Resolve captcha by code user entered.
     * @param url to resolve it.
     * @param code user.
     * @return result is flag if captcha resolved or not. If false we received a new one.
     */
    fun resolveCaptcha(url: String, code: String): Single<Boolean>

    /**
     * Continues signup for a user that already exists; policyAccepted is nullable, as in
     * startLoginByPhone.
     */
    fun signupExistingUserProcessed(url: String, phoneNumber: String, policyAccepted: Boolean?, versionName: String): Single<AuthState>

    /**
     * Logout user from the active company.
     * @return completable of action.
     */
    fun logout(): Completable

    /**
     * Synchronous, unlike the other calls here; there is nothing to wait on.
     */
    fun removeAuthToken()
}
