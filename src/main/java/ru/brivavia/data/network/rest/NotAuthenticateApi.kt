/*
 * Declares the Retrofit calls used before sign-in; Retrofit builds the implementation, and each
 * method returns an RxJava Single or Completable that sends its request only when subscribed.
 * Bodies go through the converter set up on the Retrofit instance, form calls send their fields
 * URL-encoded, and the phone calls carry the phone, a confirmation id and the SMS code as query
 * values. A nullable argument is left out of the request when null, a non-null one is always sent.
 */
package ru.brivavia.data.network.rest

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import ru.brivavia.domain.auth_newstack.AccountCompaniesResult
import ru.brivavia.domain.auth_newstack.PhoneLoginRequest
import ru.brivavia.domain.auth_newstack.PhoneLoginResult
import ru.brivavia.domain.auth_newstack.RegisterUserInfo
import ru.brivavia.domain.auth_newstack.RequestTokenData
import ru.brivavia.domain.auth_newstack.RestorePasswordRequest
import ru.brivavia.domain.auth_newstack.RestorePasswordStartRequest
import ru.brivavia.domain.auth_newstack.SignInByCodeRequest
import ru.brivavia.domain.auth_newstack.SignInByEmailRequest
import ru.brivavia.domain.auth_newstack.SignInResult
import ru.brivavia.domain.auth_newstack.UserSignUpRequest
import ru.brivavia.domain.network.FeedbackRequest
import ru.brivavia.domain.network.response.auth.NetworkInfoResponse
import ru.brivavia.domain.network.response.auth.UsageRulesResponse
import ru.brivavia.network.response.auth.AuthTokenResponse

/**
 * Auth calls made before sign-in (sent without a token): sign-in by SMS code, e-mail or
 * Keycloak code, sign-up, password restore, token refresh, usage rules and the network info.
 */
interface NotAuthenticateApi {

    /**
     * Sent as a form body with the three fields. It answers with AuthTokenResponse, while the
     * other sign-in calls below answer with SignInResult.
     */
    @FormUrlEncoded
    @POST("api/v3/auth/keylock")
    fun loginByKeyLockCode(
        @Field("state") state: String,
        @Field("code") code: String,
        @Field("client_secret") clientSecret: String
    ): Single<AuthTokenResponse>

    /** A null [login] is left out of the query. */
    @GET
    fun getNetworkInfo(
        @Url url: String,
        @Query("login") login: String?
    ): Single<NetworkInfoResponse>

    /**
     * Sends the phone number in a PhoneLoginRequest body and answers with a PhoneLoginResult.
     */
    @POST("api/v3/auth/phone/sms")
    fun sendSmsCode(@Body request: PhoneLoginRequest): Single<PhoneLoginResult>

    /**
     * All three values are required and travel in the URL query; the Int confirmationId is sent as
     * its decimal text.
     */
    @GET("api/v3/auth/phone/companies")
    fun getCompaniesByPhone(
        @Query("phone") phone: String,
        @Query("confirmation_id") confirmationId: Int,
        @Query("code") smsCode: String
    ): Single<AccountCompaniesResult>

    /**
     * Finishes the phone sign-in with a SignInByCodeRequest body and answers with the same
     * SignInResult type as loginByEmail.
     */
    @POST("api/v3/auth/phone/sign_in")
    fun completeLoginByPhone(@Body request: SignInByCodeRequest): Single<SignInResult>

    @POST("api/v3/auth/email/sign_in")
    fun loginByEmail(@Body request: SignInByEmailRequest): Single<SignInResult>

    /**
     * Answers with SignInResult, the same type the sign-in calls return.
     */
    @POST("api/v3/auth/token/refresh")
    fun refreshToken(@Body request: RequestTokenData): Single<SignInResult>

    /**
     * Uses a fixed path under the base URL, while getUsageRules loads the rules from whatever URL
     * it is given.
     */
    @GET("api/v3/usage_rules")
    fun getUpdatedUsageRules(): Single<UsageRulesResponse>

    @GET
    fun getUsageRules(@Url url: String): Single<UsageRulesResponse>

    /**
     * Takes the same phone, confirmation id and code as getCompaniesByPhone, plus a required
     * subHost.
     */
    @GET("api/v3/auth/phone/registration")
    fun getRegisterUserInfo(
        @Query("sub_host") subHost: String,
        @Query("phone") phone: String,
        @Query("confirmation_id") confirmationId: Int,
        @Query("code") smsCode: String
    ): Single<RegisterUserInfo>

    /**
     * First step of the restore, finished by restorePasswordFinish; as a Completable it reports
     * only success or error and ignores any answer body.
     */
    @POST("api/v3/auth/password/restore")
    fun restorePasswordStart(@Body request: RestorePasswordStartRequest): Completable

    @POST("api/v3/auth/password/restore/complete")
    fun restorePasswordFinish(@Body request: RestorePasswordRequest): Completable

    /**
     * Answers with a SignInResult, the same type the sign-in calls return.
     */
    @POST("api/v3/auth/sign_up")
    fun finishSignUp(@Body request: UserSignUpRequest): Single<SignInResult>

    /** A message to the app's support; it needs no signed-in user. */
    @POST("api/v3/feedback")
    fun sendFeedback(@Body request: FeedbackRequest): Completable
}
