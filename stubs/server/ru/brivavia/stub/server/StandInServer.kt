// Stand-in for the product's backend (not the product's code): the HTTPS server that the app's Retrofit APIs and chat hub reach.
package ru.brivavia.stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.internal.TlsUtil

/**
 * A small working backend on https://localhost: it keeps its state ([state]) in memory, seeded
 * from [seed], and answers from that state and the request. The app reaches it through its base
 * URL setting (NetworkSettings.PREFS_BASE_URL = [baseUrl]); requests are routed by the part of the
 * path from "/api/" on, so a base URL with a path ("…/net_home/") works too.
 *
 * The chat hub is served on the same dispatcher at /chat-api/hub. ConnectionServiceImpl always
 * dials port [hubPort] (8443) of the base URL's host, so a second listener is opened there unless
 * [port] is that port already; hubPort 0 takes a free port (for tests that dial [hubUrl]
 * themselves), a negative one opens none.
 *
 * The certificate is okhttp-tls's localhost one ([certificates]); [StandInTrust] makes the JVM's
 * default trust manager accept it.
 */
class StandInServer @JvmOverloads constructor(
    val seed: Seed = Seed.load(),
    private val port: Int = 0,
    private val hubPort: Int = HUB_PORT
) {
    companion object {
        const val HUB_PORT = 8443
        const val HUB_PATH = "/chat-api/hub"
        const val LEGACY_BACKEND_HEADER = "X-Legacy-Backend"
        internal const val DEFAULT_PAGE = 20
        /** The backend's text for a wrong SMS code (the app's AuthCodePresenter matches it). */
        const val WRONG_CODE_MESSAGE = "Неправильный код"
    }

    val certificates: HandshakeCertificates = TlsUtil.localhost()
    val gson: Gson = GsonBuilder().create()
    val state = ServerState(seed)
    val hub = ChatHub(state, gson)
    internal val renders = Renders(state) { baseUrl }

    private val server = MockWebServer()
    private var hubServer: MockWebServer? = null

    /** Every request answered, oldest first (for tests' assertions). */
    val requests: MutableList<RecordedRequest> = java.util.concurrent.CopyOnWriteArrayList()

    /** Push tokens registered by the app: device id → token. */
    val pushDevices: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    fun start() {
        StandInTrust.install(certificates)
        server.useHttps(certificates.sslSocketFactory(), false)
        server.dispatcher = dispatcher
        server.start(InetAddress.getByName("localhost"), port)
        if (hubPort >= 0 && hubPort != server.port) {
            hubServer = MockWebServer().apply {
                useHttps(certificates.sslSocketFactory(), false)
                dispatcher = this@StandInServer.dispatcher
                start(InetAddress.getByName("localhost"), hubPort)
            }
        }
        hub.start()
    }

    fun shutdown() {
        hub.shutdown()
        // MockWebServer gives up (IOException) when a client still holds a connection open; the
        // listeners are closed by then.
        runCatching { hubServer?.shutdown() }
        runCatching { server.shutdown() }
    }

    /** The base URL to store as the app's host setting, ending with "/". */
    val baseUrl: String
        get() = "https://localhost:${server.port}/"

    /** host:port, as AccountCompany.host names the server. */
    val authority: String
        get() = "localhost:${server.port}"

    /** The hub's URL (wss://localhost:<hub port>/chat-api/hub). */
    val hubUrl: String
        get() = "wss://localhost:${hubServer?.port ?: server.port}$HUB_PATH"

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            requests.add(request)
            return try {
                route(request)
            } catch (e: BadRequest) {
                error(400, e.message ?: "bad_request")
            } catch (e: Exception) {
                error(500, e.toString())
            }
        }
    }

    internal class BadRequest(message: String) : Exception(message)

    /** The request as the routes read it. */
    internal inner class Call(val request: RecordedRequest) {
        val method: String = request.method ?: "GET"
        val url = request.requestUrl ?: ("https://localhost" + (request.path ?: "/")).toHttpUrl()
        /** The path from "api/" on, without the leading "/", or the whole path. */
        val path: String = url.encodedPath.let { p ->
            val i = p.indexOf("/api/")
            if (i >= 0) p.substring(i + 1) else p.removePrefix("/")
        }.trimEnd('/')
        val segments: List<String> = path.split('/')
        val body: String = request.body.clone().readUtf8()
        val user: UserRecord? = state.userByToken(request.getHeader("Authorization"))

        fun query(name: String): String? = url.queryParameter(name)

        fun json(): JsonObject = try {
            JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
        } catch (e: Exception) {
            throw BadRequest("body_is_not_json")
        }

        /** A form field (application/x-www-form-urlencoded) or a JSON field. */
        fun field(name: String): String? {
            if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
                return body.split('&').map { it.split('=', limit = 2) }
                    .firstOrNull { URLDecoder.decode(it[0], "UTF-8") == name }
                    ?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }
            }
            val value = json().get(name) ?: return null
            return if (value.isJsonNull) null else value.asString
        }

        fun matches(method: String, pattern: String): Boolean {
            if (this.method != method) return false
            val parts = pattern.split('/')
            return parts.size == segments.size && parts.indices.all { parts[it].startsWith("{") || parts[it] == segments[it] }
        }

        fun long(index: Int): Long = segments[index].toLongOrNull() ?: throw BadRequest("not_a_number")
    }

    private fun route(request: RecordedRequest): MockResponse {
        val call = Call(request)
        val hubPath = call.url.encodedPath.trimEnd('/')
        if (hubPath == HUB_PATH || hubPath == "$HUB_PATH/negotiate") return hubRoute(call, hubPath)

        publicRoute(call)?.let { return it }
        legacyAuthRoute(call)?.let { return it }
        val me = call.user ?: return error(401, "unauthorized")
        // Each area's calls (routes in <Area>Routes.kt of this folder), then the ones of this file.
        // Before the feed's: "api/v3/posts/search" would read as the post "search".
        searchRoute(call, me)?.let { return it }
        publicationsRoute(call, me)?.let { return it }
        postEditorRoute(call, me)?.let { return it }
        settingsRoute(call, me)?.let { return it }
        chatRoute(call, me)?.let { return it }
        chatManageRoute(call, me)?.let { return it }
        chatMessageRoute(call, me)?.let { return it }
        peopleRoute(call, me)?.let { return it }
        groupsRoute(call, me)?.let { return it }
        menuRoute(call, me)?.let { return it }
        eventsRoute(call, me)?.let { return it }
        wikiRewardsRoute(call, me)?.let { return it }
        deeplinksRoute(call, me)?.let { return it }
        return authenticatedRoute(call, me) ?: error(404, "not_found")
    }

    private fun hubRoute(call: Call, path: String): MockResponse {
        if (path.endsWith("/negotiate")) {
            if (call.method != "POST") return error(405, "method_not_allowed")
            val user = call.user ?: return error(401, "unauthorized")
            return hub.negotiate(user)
        }
        if (!call.request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return error(400, "websocket_expected")
        return hub.upgrade(call.user, call.query("id"))
    }

    /** Calls made without a token (NotAuthenticateApi and the version check). */
    private fun publicRoute(call: Call): MockResponse? = when {
        // BaseApi.checkLegacyBackend: the header carries the answer.
        call.matches("GET", "api/v3/state/legacy_backend") ->
            MockResponse().setHeader(LEGACY_BACKEND_HEADER, state.servesThisApi.toString())

        // Phone sign-in, 1: an SMS with a code to the phone (known or not: an unknown one may sign up).
        call.matches("POST", "api/v3/auth/phone/sms") -> {
            val phone = call.field("phone")?.filter { it.isDigit() }.orEmpty()
            if (phone.length < 10) {
                ok(mapOf("confirmation" to null, "result_error" to "InvalidPhone"))
            } else {
                val confirmation = state.startSms(phone)
                ok(mapOf("confirmation" to mapOf("id" to confirmation.id, "retries_left" to confirmation.retriesLeft), "result_error" to null))
            }
        }

        // Phone sign-in, 2: the companies in which the phone has an account (the code checked).
        call.matches("GET", "api/v3/auth/phone/companies") -> {
            val phone = call.query("phone").orEmpty()
            if (!checkCode(phone, call.query("confirmation_id"), call.query("code"))) {
                ok(mapOf("account_companies" to null, "result" to "WrongCredentials"))
            } else {
                val companies = state.usersByPhone(phone).mapNotNull { state.company(it.companyId) }.distinctBy { it.id }
                ok(mapOf(
                    "account_companies" to companies.map { mapOf("title" to it.title, "host" to authority, "subhost" to it.subHost) },
                    "result" to if (companies.isEmpty()) "NotRegistered" else "Ok"
                ))
            }
        }

        // Phone sign-in, 3: the token for the account of the phone in the company of sub_host.
        call.matches("POST", "api/v3/auth/phone/sign_in") -> {
            val phone = call.field("phone").orEmpty()
            val company = state.companyBySubHost(call.field("sub_host"))
            val user = company?.let { c -> state.usersByPhone(phone).firstOrNull { it.companyId == c.id } }
            when {
                !checkCode(phone, call.field("confirmation_id"), call.field("code")) -> ok(signInFailure("WrongCredentials"))
                user == null -> ok(signInFailure("NotRegistered"))
                else -> ok(signIn(user))
            }
        }

        // Sign-up: is the confirmed phone registered in the company, and the password rules.
        call.matches("GET", "api/v3/auth/phone/registration") -> {
            val phone = call.query("phone").orEmpty()
            if (!checkCode(phone, call.query("confirmation_id"), call.query("code"))) {
                error(400, "WrongCredentials")
            } else {
                val company = state.companyBySubHost(call.query("sub_host"))
                val registered = company != null && state.usersByPhone(phone).any { it.companyId == company.id }
                ok(mapOf(
                    "is_registered" to registered,
                    "password_settings" to mapOf(
                        "min_password_length" to 8, "is_numbers_required" to true,
                        "is_symbols_required" to false, "is_upper_case_letters_required" to false
                    )
                ))
            }
        }

        // Sign-up of an unknown phone, confirmed by SMS: a new user of the company, signed in.
        call.matches("POST", "api/v3/auth/sign_up") -> {
            val body = call.json()
            fun s(name: String) = body.get(name)?.takeUnless { it.isJsonNull }?.asString
            val phone = s("phone")?.filter { it.isDigit() }.orEmpty()
            // "net_home", the app's own sub-host (a phone with no company yet), joins the first company, as v2 signup_by_sms does.
            val company = state.companyBySubHost(s("sub_host"))
                ?: s("sub_host").takeIf { it == "net_home" }?.let { synchronized(state) { state.companies.firstOrNull() } }
            val confirmationId = body.get("confirmation_id")?.asInt
            val confirmation = confirmationId?.let { synchronized(state) { state.smsConfirmations[it] } }
            val smsOk = confirmation != null && confirmation.phone == phone &&
                (confirmation.confirmed || (s("sms_code") != null && state.checkSms(confirmation.id, phone, s("sms_code")!!)))
            when {
                !smsOk -> ok(signInFailure("WrongCredentials"))
                company == null -> ok(signInFailure("UnknownCompany"))
                body.get("user_agreement_accepted")?.asBoolean != true || body.get("privacy_policy_accepted")?.asBoolean != true ->
                    ok(signInFailure("AgreementNotAccepted"))
                s("user_name").isNullOrBlank() || s("user_second_name").isNullOrBlank() -> ok(signInFailure("NameRequired"))
                state.usersByPhone(phone).any { it.companyId == company.id } -> ok(signInFailure("AlreadyRegistered"))
                else -> ok(signIn(state.addUser(company.id, phone, s("user_name")!!, s("user_second_name")!!, s("email"), s("position"))))
            }
        }

        // AuthService.getUpdatedUsageRules (sent without a token); its acceptUsageRules is a call of the user.
        call.matches("GET", "api/v3/users/get_usage_rules") ->
            ok(mapOf("status" to "ok", "title" to state.usageRules.title, "text" to state.usageRules.text))

        // The agreement's text.
        call.matches("GET", "api/v3/usage_rules") -> ok(mapOf(
            "title" to state.usageRules.title, "text" to state.usageRules.text, "accept_url" to baseUrl + "api/v3/usage_rules/accept"
        ))

        // The captcha that captchaRequired names: its image, then the answer (a wrong one gets a new captcha).
        call.matches("GET", "api/v2/captcha/{id}") -> synchronized(state) { state.captchas[call.long(3).toInt()] }
            ?.takeUnless { it.solved }?.let { ok(mapOf("status" to "ok", "data" to renders.captcha(it))) } ?: error(404, "captcha_not_found")
        call.matches("GET", "api/v2/captcha/{id}/resolve") -> ok(mapOf("status" to "ok",
            "data" to mapOf("is_confirmed" to state.solveCaptcha(call.long(3).toInt(), call.query("captcha").orEmpty()))))

        // NotAuthenticateApi.sendFeedback: kept in the state.
        call.matches("POST", "api/v3/feedback") -> {
            val feedback = gson.fromJson(call.json(), FeedbackRecord::class.java)
            if (feedback.text.isNullOrBlank()) throw BadRequest("text_required")
            synchronized(state) { state.feedback.add(feedback) }
            MockResponse()
        }

        else -> null
    }

    /** The error that asks for a captcha first (data.network.ServerError.isCaptchaError), with its address. */
    private fun captchaRequired(captcha: CaptchaRecord): MockResponse =
        MockResponse().setResponseCode(429).setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(mapOf("status" to "error", "error" to "captcha_required",
                "error_messages" to mapOf("url" to baseUrl + "api/v2/captcha/${captcha.id}"))))

    /**
     * The old (v2) phone sign-in of data/network/services/AuthService + data/auth/AuthNetworkApi:
     * an application token first (client_credentials), then start_login_by_sms, whose next_step
     * names the following call (its "url") — chose_company, accept_policy, signup_user, signup_ext_user or get_token.
     * The sms calls take the application token or a user's token.
     */
    private fun legacyAuthRoute(call: Call): MockResponse? {
        val sms = "api/v2/sms/"
        emailLoginRoute(call)?.let { return it }
        if (call.matches("POST", "api/v2/oauth/token")) {
            return if (call.field("grant_type") != "client_credentials") error(400, "unsupported_grant_type")
            else ok(mapOf("status" to "ok", "token" to mapOf("access_token" to state.issueLimitedToken(), "user_id" to 0,
                "base_url" to null, "api_url" to null)))
        }
        if (!call.path.startsWith(sms)) return null
        val authorization = call.request.getHeader("Authorization")
        // AuthService asks for and accepts the usage rules (getUsageRules, acceptRegistrationUsageRules) without a token.
        if (call.user == null && !state.isLimitedToken(authorization) && !call.matches("POST", sms + "usage_rules")) return error(401, "unauthorized")
        val phone = call.field("phone_number")?.filter { it.isDigit() }.orEmpty()
        return when {
            call.matches("POST", sms + "start_login_by_sms") -> {
                if (phone.length < 10) return error(400, "invalid_phone")
                state.captchaFor(phone)?.let { return captchaRequired(it) }
                val subHost = call.field("company_host")?.takeIf { it.contains('/') }?.substringAfterLast('/')
                val accounts = state.usersByPhone(phone).filter { subHost == null || state.company(it.companyId)?.subHost == subHost }
                when {
                    accounts.isEmpty() && state.usersByPhone(phone).isEmpty() -> nextStep("signup_user", sms + "signup_by_sms")
                    accounts.isEmpty() -> error(404, "company_not_found")
                    accounts.size > 1 -> nextStep("chose_company", sms + "chose_company")
                    accounts[0].usageRulesAccepted == false -> nextStep("accept_policy", sms + "usage_rules")
                    else -> smsSent(accounts[0].phone, accounts[0].companyId)
                }
            }
            call.matches("POST", sms + "chose_company") -> ok(mapOf(
                "status" to "ok",
                "companies" to state.usersByPhone(phone).mapNotNull { state.company(it.companyId) }.distinctBy { it.id }
                    .map { mapOf("title" to it.title, "url" to baseUrl + it.subHost + "/") }
            ))
            // Without a phone: the rules' text; with one: the phone's owner accepts them and goes on.
            call.matches("POST", sms + "usage_rules") -> {
                if (phone.isEmpty()) {
                    ok(mapOf("status" to "ok", "title" to state.usageRules.title, "text" to state.usageRules.text,
                        "accept_url" to baseUrl + sms + "usage_rules"))
                } else {
                    val accounts = state.usersByPhone(phone)
                    synchronized(state) {
                        state.policyAcceptedPhones.add(phone)
                        accounts.forEach { it.usageRulesAccepted = true }
                    }
                    if (accounts.isEmpty()) nextStep("signup_user", sms + "signup_by_sms")
                    else nextStep("signup_ext_user", sms + "signup_ext_user")
                }
            }
            // A known phone's owner, who has accepted the rules, goes on to the SMS of the account (or the choice of one).
            call.matches("POST", sms + "signup_ext_user") -> {
                val accounts = state.usersByPhone(phone)
                when {
                    accounts.isEmpty() -> error(404, "user_not_found")
                    accounts.any { it.usageRulesAccepted == false } -> nextStep("accept_policy", sms + "usage_rules")
                    accounts.size == 1 -> smsSent(phone, accounts[0].companyId)
                    else -> nextStep("chose_company", sms + "chose_company")
                }
            }
            // Sign-up of an unknown phone in the (first) company; the new user has the rules accepted if the phone's owner accepted them.
            call.matches("POST", sms + "signup_by_sms") -> {
                val accepted = call.field("policy_accepted") == "true" || synchronized(state) { phone in state.policyAcceptedPhones }
                val first = call.field("first_name").orEmpty().trim()
                val last = call.field("last_name").orEmpty().trim()
                val company = synchronized(state) { state.companies.firstOrNull() }
                when {
                    phone.length < 10 -> error(400, "invalid_phone")
                    first.isEmpty() || last.isEmpty() -> error(400, "name_required")
                    company == null -> error(404, "company_not_found")
                    state.usersByPhone(phone).any { it.companyId == company.id } -> smsSent(phone, company.id)
                    else -> {
                        val user = state.addUser(company.id, phone, first, last, null, call.field("position"))
                        synchronized(state) { user.usageRulesAccepted = accepted }
                        smsSent(user.phone, company.id)
                    }
                }
            }
            call.matches("POST", sms + "get_token_by_sms") -> {
                val id = call.field("sms_confirmation_id")?.toIntOrNull()
                val confirmation = id?.let { synchronized(state) { state.smsConfirmations[it] } }
                val code = call.field("sms_confirmation_code").orEmpty()
                val user = confirmation?.let { c -> state.usersByPhone(c.phone).firstOrNull { c.companyId == null || it.companyId == c.companyId } }
                when {
                    confirmation == null || !state.checkSms(confirmation.id, confirmation.phone, code) ->
                        error(400, "wrong_sms_code", mapOf("sms_confirmation_code" to WRONG_CODE_MESSAGE))
                    user == null -> error(404, "user_not_found")
                    else -> ok(mapOf("status" to "ok", "token" to mapOf("access_token" to state.issueToken(user.id),
                        "user_id" to user.id, "base_url" to baseUrl, "api_url" to baseUrl)))
                }
            }
            // A new SMS to the phone (the code screen's "resend"), and its check.
            call.matches("POST", sms + "start_confirm_phone_number") ->
                if (phone.length < 10) error(400, "invalid_phone")
                else ok(mapOf("status" to "ok", "confirmation_id" to state.startSms(phone).id.toString()))
            call.matches("POST", sms + "complete_confirm_phone_number") -> {
                val confirmation = call.field("sms_confirmation_id")?.toIntOrNull()?.let { synchronized(state) { state.smsConfirmations[it] } }
                if (confirmation != null && state.checkSms(confirmation.id, confirmation.phone, call.field("sms_confirmation_code").orEmpty()))
                    ok(mapOf("status" to "ok"))
                else error(400, "wrong_sms_code", mapOf("sms_confirmation_code" to WRONG_CODE_MESSAGE))
            }
            call.matches("GET", sms + "logout") -> {
                authorization?.let { state.revokeToken(it.trim()) }
                ok(mapOf("status" to "ok"))
            }
            else -> error(404, "not_found")
        }
    }

    /**
     * The old e-mail sign-in (AuthNetworkApi.loginByLoginPassword): the network of the login, a
     * one-time home code for login + password (a wrong pair is "invalid_grant"), the token for
     * that code (grant home_authorization_code); and the restore of a login's password.
     */
    private fun emailLoginRoute(call: Call): MockResponse? = when {
        call.matches("GET", "api/v2/network") -> ok(mapOf("status" to "ok", "network" to mapOf(
            "base_url" to baseUrl, "api_url" to baseUrl, "home_url" to baseUrl.trimEnd('/'),
            "chat_api_url" to null, "keycloak_url" to null
        )))
        call.matches("POST", "api/v2/oauth/homecode") ->
            state.issueHomeCode(call.field("login"), call.field("password"))
                ?.let { (code, userId) -> ok(mapOf("status" to "ok", "code" to code, "uid" to userId.toString())) }
                ?: error(400, "invalid_grant")
        call.matches("POST", "api/v2/oauth/token") && call.field("grant_type") == "home_authorization_code" ->
            state.takeHomeCode(call.field("code"), call.field("uid"))
                ?.let { ok(mapOf("status" to "ok", "token" to mapOf("access_token" to state.issueToken(it), "user_id" to it,
                    "base_url" to baseUrl, "api_url" to baseUrl))) }
                ?: error(400, "invalid_grant")
        call.matches("GET", "api/v2/registration/restore_password") ->
            if (state.restorePassword(call.query("email"))) ok(mapOf("status" to "ok")) else error(404, "user_not_found")
        else -> null
    }

    /** ConfirmLoginResponse naming the next step and the address of its call. */
    private fun nextStep(step: String, path: String, confirmId: String? = null): MockResponse = ok(mapOf(
        "status" to "ok", "next_step" to step, "url" to baseUrl + path, "confirm_id" to confirmId,
        "get_new_app_token" to false, "get_new_app_token_url" to null
    ))

    /** An SMS to the phone, and the get_token step with its confirmation. */
    private fun smsSent(phone: String, companyId: Long): MockResponse =
        nextStep("get_token", "api/v2/sms/get_token_by_sms", state.startSms(phone, companyId).id.toString())

    /** Calls of the signed-in user [me]. */
    private fun authenticatedRoute(call: Call, me: UserRecord): MockResponse? = when {
        call.matches("GET", "api/v3/state") ->
            ok(mapOf("features" to state.company(me.companyId)?.features.orEmpty()))

        call.matches("POST", "api/v3/usage_rules/accept") || call.matches("POST", "api/v3/users/accept_usage_rules") -> {
            synchronized(state) { me.usageRulesAccepted = true }
            ok(mapOf("status" to "ok"))
        }

        call.matches("POST", "api/v3/auth/logout") -> {
            call.request.getHeader("Authorization")?.let { state.revokeToken(it.trim()) }
            MockResponse()
        }

        // UserApi.getUser / getUserById ("me" stands for the signed-in user).
        call.matches("GET", "api/v3/users/{userId}") -> {
            val user = if (call.segments[3] == "me") me else state.user(call.long(3))
            if (user == null || user.companyId != me.companyId) error(404, "user_not_found") else ok(renders.user(user, me))
        }

        call.matches("GET", "api/v3/users/{userId}/profile") -> {
            val user = if (call.segments[3] == "me") me else state.user(call.long(3))
            if (user == null || user.companyId != me.companyId) error(404, "user_not_found") else ok(mapOf("profile" to renders.profile(user)))
        }

        // NotificationsApi.getBellNotifications: the user's notifications, newest first, by pages.
        call.matches("GET", "api/v3/notifications") -> {
            val all = state.notificationsOf(me.id)
            val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val limit = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_PAGE
            ok(mapOf(
                "notifications" to all.drop(offset).take(limit).map { renders.notification(it) },
                "paging" to renders.paging(offset, limit, all.size)
            ))
        }

        // NotificationsApi.markAsRead (ReadNotificationRequest).
        call.matches("POST", "api/v3/notifications/read") -> {
            val body = call.json()
            val ids = body.getAsJsonArray("notifications_ids")?.map { it.asLong }
            state.markNotificationsRead(me.id, ids, body.get("all_as_read")?.asBoolean == true)
            MockResponse()
        }

        call.matches("POST", "api/v3/push_devices") -> {
            val body = call.json()
            val device = body.get("device_id")?.asString ?: throw BadRequest("device_id_required")
            pushDevices[device] = body.get("token")?.asString.orEmpty()
            MockResponse()
        }

        call.matches("DELETE", "api/v3/push_devices") -> {
            call.query("device_id")?.let { pushDevices.remove(it) }
            MockResponse()
        }

        // ChatApi.getUnreadChats: the ids of the user's chats with messages the user has not read.
        call.matches("GET", "api/v3/chats/unread") -> ok(state.unreadChatIds(me.id))

        call.matches("GET", "api/v3/chats") -> {
            val all = state.visibleChatsOf(me.id)
            val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            ok(mapOf(
                "data" to all.drop(offset).take(DEFAULT_PAGE).map { renders.chat(it, me) },
                "paging" to renders.paging(offset, DEFAULT_PAGE, all.size)
            ))
        }

        call.matches("GET", "api/v3/chats/{chatId}") -> withChat(call.long(3), me) { ok(renders.chat(it, me)) }

        // ChatApi.getMessages: newest first, by pages.
        call.matches("GET", "api/v3/chats/{chatId}/messages") -> withChat(call.long(3), me) { chat ->
            val all = state.visibleMessagesOf(chat.id, me.id).reversed()
            val offset = call.query("next")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            ok(mapOf(
                "data" to all.drop(offset).take(DEFAULT_PAGE).map { renders.message(it, me) },
                "paging" to renders.paging(offset, DEFAULT_PAGE, all.size)
            ))
        }

        call.matches("POST", "api/v3/chats/{chatId}/read") -> withChat(call.long(3), me) { chat ->
            state.markChatRead(chat.id, me.id)
            hub.pushToChat(chat.id, me.id, ConnectionEvents.CHAT_READ,
                mapOf("chain_id" to chat.id, "user_id" to me.id, "last_read_message_id" to state.lastReadMessageId(chat.id, me.id)))
            ok(mapOf("status" to "ok"))
        }

        // ChatApi.markMessageAsRead: the message and all earlier ones of its chat.
        call.matches("POST", "api/v3/messages/{messageId}/read") -> {
            val id = call.long(3)
            val message = synchronized(state) { state.messages.firstOrNull { it.id == id } }
            if (message == null) error(404, "message_not_found")
            else withChat(message.chatId, me) { chat ->
                state.markRead(chat.id, me.id, message.id)
                hub.pushToChat(chat.id, me.id, ConnectionEvents.MESSAGES_READ,
                    mapOf("chain_id" to chat.id, "message_id" to message.id, "user_id" to me.id))
                ok(mapOf("status" to "ok"))
            }
        }

        // ChatApi.sendMessage (SendMessageBody: "message", and "chain_id" or, for a chat not made yet,
        // "second_user_id"); pushed to the other members.
        call.matches("POST", "api/v3/messages") -> {
            val body = call.json()
            val text = body.get("message")?.takeUnless { it.isJsonNull }?.asString ?: throw BadRequest("message_required")
            val chatId = body.get("chain_id")?.takeUnless { it.isJsonNull }?.asLong
                ?: body.get("second_user_id")?.takeUnless { it.isJsonNull }?.asLong?.let { other ->
                    state.user(other)?.takeIf { it.companyId == me.companyId }?.let { state.oneToOneChat(me.id, it.id).id }
                        ?: throw BadRequest("user_not_found")
                }
                ?: throw BadRequest("chain_id_required")
            withChat(chatId, me) { chat ->
                val message = state.addMessage(chat.id, me.id, text, now())
                chat.members.filter { it != me.id }.forEach { member ->
                    state.user(member)?.let { hub.push(member, ConnectionEvents.NEW_MESSAGE, renders.message(message, it)) }
                }
                ok(renders.message(message, me))
            }
        }

        else -> null
    }

    internal fun withChat(chatId: Long, me: UserRecord, answer: (ChatRecord) -> MockResponse): MockResponse {
        val chat = synchronized(state) { state.chats[chatId] }
        return if (chat == null || me.id !in chat.members) error(404, "chat_not_found") else answer(chat)
    }

    private fun checkCode(phone: String, confirmationId: String?, code: String?): Boolean {
        val id = confirmationId?.toIntOrNull() ?: return false
        return code != null && state.checkSms(id, phone, code)
    }

    /** SignInResult with a new token of [user]. */
    private fun signIn(user: UserRecord): Map<String, Any?> = mapOf(
        "is_success" to true,
        "result" to "Ok",
        "access_token" to state.issueToken(user.id),
        "refresh_token" to "refresh-" + state.nextId(),
        "user" to renders.user(user, user)
    )

    private fun signInFailure(result: String): Map<String, Any?> =
        mapOf("is_success" to false, "result" to result, "access_token" to null, "refresh_token" to null, "user" to null)

    internal fun now(): String = OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    internal fun ok(body: Any?): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /**
     * An error answer in the BaseResponse shape ("status": "error", "error": code, "error_messages"),
     * which the app reads as data.network.ServerError: without [messages], the words of [ERROR_TEXTS]
     * for the code. A code that the app words itself where it meets it (PhoneNumberAlreadyRegistered,
     * through utils.ErrorHandler) is in no table and goes without messages.
     */
    internal fun error(code: Int, error: String, messages: Map<String, String>? = null): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(mapOf("status" to "error", "error" to error,
                "error_messages" to (messages ?: ERROR_TEXTS[error]?.let { mapOf("error" to it) }))))
}

/** The message in words of each refusal of the stand-in, by its error code. */
private val ERROR_TEXTS = mapOf(
    "adding_options_not_allowed" to "This poll takes no new answers",
    "badge_not_found" to "This badge no longer exists",
    "body_is_not_json" to "The request could not be read",
    "button_not_found" to "This button is no longer available",
    "captcha_not_found" to "This captcha has expired. Try again",
    "chain_id_required" to "Choose a chat",
    "chat_not_found" to "Chat not found",
    "check_not_found" to "This post no longer waits for approval",
    "comment_not_found" to "Comment not found",
    "company_not_found" to "This phone number is not registered in this company",
    "contact_not_found" to "Contact not found",
    "content_required" to "Write a message",
    "device_id_required" to "The device is not named",
    "event_not_found" to "Event not found",
    "feed_type_required" to "Choose a feed",
    "file_not_found" to "File not found",
    "file_required" to "Choose a file",
    "forbidden" to "You may not do this",
    "forwards_not_found" to "The messages to forward were not found",
    "group_not_found" to "Group not found",
    "group_title_exist" to "A group with this title already exists",
    "invalid_grant" to "Wrong login or password",
    "invalid_options" to "Choose one of the answers of the poll",
    "invalid_phone" to "Enter a valid phone number",
    "invalid_request" to "The request is not valid",
    "join_request_not_found" to "Request to join not found",
    "join_request_required" to "This group is closed: send a request to join",
    "link_expired" to "This invite link has expired",
    "link_not_found" to "Invite link not found",
    "message_not_found" to "Message not found",
    "message_required" to "Write a message",
    "method_not_allowed" to "The request is not allowed",
    "name_required" to "Enter your first and last name",
    "no_admins_list" to "The chat has no list of admins",
    "not_a_group_admin" to "Only an admin of the group may do this",
    "not_a_member" to "This user is not a member of the group",
    "not_a_number" to "The request is not valid",
    "not_author" to "Only the author may change this message",
    "not_chat_admin" to "Only an admin of the chat may do this",
    "not_found" to "Not found",
    "one_to_one_chat" to "A private chat cannot be changed so",
    "options_required" to "Add at least one answer",
    "poll_not_found" to "Poll not found",
    "post_not_found" to "Post not found",
    "reward_not_found" to "Reward not found",
    "status_required" to "Choose whether you go",
    "sticker_not_found" to "Sticker not found",
    "text_required" to "Write the text",
    "title_required" to "Enter a title",
    "type_required" to "Choose a reaction",
    "unauthorized" to "Sign in again",
    "unknown_reaction" to "Unknown reaction",
    "unsupported_grant_type" to "The request is not valid",
    "user_not_found" to "User not found",
    "user_required" to "Choose a user",
    "voted_options_required" to "Choose an answer",
    "websocket_expected" to "The request is not valid",
    "wiki_not_found" to "Page not found",
    "wrong_sms_code" to "Wrong code",
    "WrongCredentials" to "Wrong code from the SMS"
)
