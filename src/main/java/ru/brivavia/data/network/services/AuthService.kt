/*
 * Declares the Retrofit endpoints for signing in, registering, SMS phone confirmation, captcha,
 * usage rules and logout. Each returns an RxJava Single that emits one parsed response or an
 * error. Retrofit builds the implementation from these annotations. Methods with a @Url argument
 * send to whatever address the caller passes instead of a path relative to the base URL.
 * @FormUrlEncoded methods put their @Field values into a form body. Many methods add the fixed
 * CUSTOM_TOKEN_KEY header; the others declare no header here.
 */
package ru.brivavia.data.network.services

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import ru.brivavia.network.response.BaseResponse
import ru.brivavia.network.response.agreement.UsageRulesResponse
import ru.brivavia.network.response.auth.AuthTokenResponse
import ru.brivavia.network.response.auth.CaptchaResponse
import ru.brivavia.network.response.auth.CompaniesLoginResponse
import ru.brivavia.network.response.auth.ConfirmLoginResponse
import ru.brivavia.network.response.auth.HomeCodeResponse
import ru.brivavia.domain.network.response.auth.NetworkInfoResponse
import ru.brivavia.network.response.auth.ResolveCaptchaResponse
import ru.brivavia.network.response.auth.StartConfirmPhoneResponse

interface AuthService {
    @FormUrlEncoded
    @POST
    fun acceptRegistrationUsageRules(
        @Url requestUrl: String,
        @Field("phone_number") phoneNumber: String
    ): Single<ConfirmLoginResponse>

    /**
     * Sends a POST with no fields or parameters; the only data declared for this request is the
     * fixed header.
     */
    @POST("api/v3/users/accept_usage_rules")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun acceptUsageRules() : Single<BaseResponse>

    /**
     * Both fields go in the form body, and sms_confirmation_id is the same field name that
     * getTokenBySms sends.
     */
    @FormUrlEncoded
    @POST("api/v2/sms/complete_confirm_phone_number")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun completeConfirmPhone(
        @Field("sms_confirmation_id") smsConfirmationId: String,
        @Field("sms_confirmation_code") smsCode: String
    ): Single<BaseResponse>

    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    @GET()
    fun getCaptcha(
        @Url requestUrl: String
    ): Single<CaptchaResponse>

    @FormUrlEncoded
    @POST("api/v2/sms/chose_company")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getCompanies(
        @Field("phone_number") phone: String
    ): Single<CompaniesLoginResponse>

    /**
     * Login and password travel as form fields in the body rather than as query parameters, so
     * they are not part of the request line.
     */
    @FormUrlEncoded
    @POST()
    fun getHomeCode(
        @Url requestUrl: String,
        @Field("login") login: String,
        @Field("password") password: String
    ): Single<HomeCodeResponse>

    /**
     * When login is null, Retrofit leaves the query parameter out and the request goes to
     * requestUrl unchanged; any other value is appended as login=value.
     */
    @GET()
    fun getNetworkInfo(
        @Url requestUrl: String,
        @Query("login") login: String? = null
    ): Single<NetworkInfoResponse>

    /**
     * Overloaded with the next method: this one posts to the fixed relative path, while the other
     * posts the same two fields to a caller-given URL.
     */
    @FormUrlEncoded
    @POST("api/v2/oauth/token")
    fun getToken(
        @Field("grant_type") grantType: String,
        @Field("client_secret") clientSecret: String
    ): Single<AuthTokenResponse>

    @FormUrlEncoded
    @POST
    fun getToken(
        @Url requestUrl: String,
        @Field("grant_type") grantType: String,
        @Field("client_secret") clientSecret: String
    ): Single<AuthTokenResponse>

    /**
     * Adds code and uid to the grant fields; all four parameters are non-null, so each is always
     * present in the form.
     */
    @FormUrlEncoded
    @POST("api/v2/oauth/token")
    fun getTokenByHomeCode(
        @Field("code") homecode: String,
        @Field("uid") userUid: String,
        @Field("grant_type") grantType: String,
        @Field("client_secret") clientSecret: String
    ): Single<AuthTokenResponse>

    /**
     * Sends the client secret plus the SMS confirmation id and code, but unlike the getToken
     * overloads it sends no grant_type field.
     */
    @FormUrlEncoded
    @POST
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun getTokenBySms(
        @Url requestUrl: String,
        @Field("client_secret") clientSecret: String,
        @Field("sms_confirmation_id") confirmId: String,
        @Field("sms_confirmation_code") confirmCode: String
    ): Single<AuthTokenResponse>

    /**
     * A GET on a fixed path, whereas getUsageRules below POSTs to a caller URL; both parse into
     * UsageRulesResponse.
     */
    @GET("api/v3/users/get_usage_rules")
    fun getUpdatedUsageRules(): Single<UsageRulesResponse>

    @POST
    fun getUsageRules(
        @Url requestUrl: String
    ): Single<UsageRulesResponse>

    @GET("api/v2/sms/logout")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun logout() : Single<BaseResponse>

    /**
     * The captcha answer goes as a query parameter on the caller's URL; for example, code 4f7k
     * appends captcha=4f7k.
     */
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    @GET()
    fun resolveCaptcha(
        @Url requestUrl: String,
        @Query("captcha") code: String
    ): Single<ResolveCaptchaResponse>

    @GET()
    fun restorePassword(
        @Url requestUrl: String,
        @Query("email") login: String
    ): Single<BaseResponse>

    /**
     * position, subdivision and accepted are dropped from the form when null, and a Boolean is
     * sent as the text true or false.
     */
    @FormUrlEncoded
    @POST
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun signUpBySms(
        @Url requestUrl: String,
        @Field("phone_number") phoneNumber: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("position") position: String?,
        @Field("subdivision") subdivision: String?,
        @Field("ip_address") ipAddress: String,
        @Field("user_agent") userAgent: String,
        @Field("policy_accepted") accepted: Boolean?
    ): Single<ConfirmLoginResponse>

    /**
     * Same shape as signUpBySms minus the name, position and subdivision fields, with the same
     * null handling for accept.
     */
    @FormUrlEncoded
    @POST
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun signupExistingUser(
        @Url requestUrl: String,
        @Field("phone_number") phoneNumber: String,
        @Field("ip_address") ipAddress: String,
        @Field("user_agent") userAgent: String,
        @Field("policy_accepted") accept: Boolean?
    ): Single<ConfirmLoginResponse>

    /**
     * The IP field here is named user_ip_address, while the sign-in and sign-up calls use
     * ip_address.
     */
    @FormUrlEncoded
    @POST("api/v2/sms/start_confirm_phone_number")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun startConfirmPhone(
        @Field("phone_number") phoneNumber: String,
        @Field("user_ip_address") ipAddress: String,
        @Field("user_agent") userAgent: String
    ): Single<StartConfirmPhoneResponse>

    /**
     * When companyHost is null, the company_host field is omitted; the overload below sends the
     * same fields to a caller URL.
     */
    @FormUrlEncoded
    @POST("api/v2/sms/start_login_by_sms")
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun startLoginBySMS(
        @Field("phone_number") phone: String,
        @Field("company_host") companyHost: String?,
        @Field("ip_address") ipAddress: String,
        @Field("user_agent") userAgent: String
    ): Single<ConfirmLoginResponse>

    @FormUrlEncoded
    @POST
    @Headers("CUSTOM_TOKEN_KEY:DUMB_VALUE")
    fun startLoginBySMS(
        @Url requestUrl: String,
        @Field("phone_number") phoneNumber: String,
        @Field("company_host") companyHost: String?,
        @Field("ip_address") ipAddress: String,
        @Field("user_agent") userAgent: String
    ): Single<ConfirmLoginResponse>
}
