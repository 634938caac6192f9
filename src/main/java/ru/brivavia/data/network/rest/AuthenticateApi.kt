package ru.brivavia.data.network.rest

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ru.brivavia.domain.network.response.BaseResponse
import ru.brivavia.domain.network.response.app.App
import ru.brivavia.domain.network.response.auth.ApplicationsResponse
import ru.brivavia.domain.network.response.auth.AuthByCodeResponse
import ru.brivavia.domain.network.response.auth.LogoutRequest
import ru.brivavia.domain.network.response.auth.PhoneChangeRequest
import ru.brivavia.domain.network.response.auth.PhoneConfirmationResponse
import ru.brivavia.domain.network.response.auth.PhoneNumberRequest
import ru.brivavia.domain.network.response.user.UserWrapperResponse
import ru.brivavia.network.response.auth.AuthTokenResponse
import ru.brivavia.network.response.auth.CaptchaResponse
import ru.brivavia.network.response.auth.ResolveCaptchaResponse

/**
 * Auth calls of the signed-in user (sent with its token): token renewal, captcha, phone change
 * and confirmation, usage rules, logout and the company's applications. The calls that take a
 * [Url] go to the address that the server handed out before (a confirmation or captcha link).
 */
interface AuthenticateApi {

    @FormUrlEncoded
    @POST
    fun tokenByConfirmedEmail(
        @Url url: String,
        @Field("email") email: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("hash") hash: String
    ): Single<AuthTokenResponse>

    @POST("api/v3/auth/token/renew")
    fun renewToken(): Single<AuthTokenResponse>

    @FormUrlEncoded
    @POST
    fun completeSnilsRegistration(
        @Url url: String,
        @Field("login") login: String,
        @Field("client_secret") clientSecret: String,
        @Field("password") password: String,
        @Field("hash") hash: String
    ): Single<AuthTokenResponse>

    @GET
    fun getCaptcha(@Url url: String): Single<CaptchaResponse>

    @GET
    fun resolveCaptcha(
        @Url url: String,
        @Query("captcha") code: String
    ): Single<ResolveCaptchaResponse>

    /** Sends an SMS code to the new number. */
    @POST("api/v3/users/me/phone_confirmations")
    fun startChangeOfPhone(@Body request: PhoneNumberRequest): Single<PhoneConfirmationResponse>

    /** Sets the new number once its SMS code is confirmed. */
    @PUT("api/v3/users/{userId}/phone")
    fun endChangeOfPhone(
        @Path("userId") userId: Long,
        @Body request: PhoneChangeRequest
    ): Single<UserWrapperResponse>

    @POST("api/v3/auth/logout")
    fun logout(@Body request: LogoutRequest): Completable

    @POST("api/v3/usage_rules/accept")
    fun acceptUsageRules(): Single<BaseResponse>

    @FormUrlEncoded
    @POST("api/v3/phone_confirmations")
    fun startConfirmPhone(
        @Field("phone_number") phoneNumber: String,
        @Field("user_ip_address") ipAddress: String,
        @Field("user_agent") userAgent: String
    ): Single<PhoneConfirmationResponse>

    @FormUrlEncoded
    @POST("api/v3/phone_confirmations/{confirmationId}/complete")
    fun completeConfirmPhone(
        @Path("confirmationId") confirmationId: String,
        @Field("code") code: String
    ): Single<BaseResponse>

    @GET("api/v3/applications")
    fun getMenuApplications(): Single<List<ApplicationsResponse>>

    @GET("api/v3/applications/{clientId}")
    fun getApplicationById(@Path("clientId") clientId: String): Single<ApplicationsResponse>

    /** The application with this alias, with the code that signs the user in there. */
    @GET("api/v3/applications/by_alias")
    fun getAppByAlias(@Query("alias") alias: String): Single<App>

    @GET("api/v3/applications/{clientId}/authorize")
    fun authorizeByCode(
        @Path("clientId") clientId: String,
        @Query("response_type") responseType: String,
        @Query("redirect_uri") redirectUri: String
    ): Single<AuthByCodeResponse>
}
