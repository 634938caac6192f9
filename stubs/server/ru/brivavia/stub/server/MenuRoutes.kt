package ru.brivavia.stub.server

import java.util.UUID
import okhttp3.mockwebserver.MockResponse

/** The menu tab's calls: the reference list and the company's applications. */
internal fun StandInServer.menuRoute(call: StandInServer.Call, me: UserRecord): MockResponse? {
    val menu = state.menu
    return when {
        call.matches("GET", "api/v2/references") -> ok(mapOf("status" to "ok", "categories" to menu.references))

        call.matches("GET", "api/v3/applications") -> ok(menu.applications.filter { it.onlineUrl != null })

        call.matches("GET", "api/v3/applications/by_alias") ->
            menu.applications.firstOrNull { it.alias == call.query("alias") }?.let { ok(it) } ?: error(404, "not_found")

        call.matches("GET", "api/v3/applications/{clientId}") ->
            menu.applications.firstOrNull { it.clientId == call.segments[3] }?.let { ok(it) } ?: error(404, "not_found")

        // Signs me in to the application: a code for me, handed over in the redirect.
        call.matches("GET", "api/v3/applications/{clientId}/authorize") -> {
            val application = menu.applications.firstOrNull { it.clientId == call.segments[3] }
            val redirect = call.query("redirect_uri")
            when {
                application == null -> error(404, "not_found")
                call.query("response_type") != "code" || redirect.isNullOrBlank() -> error(400, "invalid_request")
                else -> {
                    val code = UUID.randomUUID().toString()
                    synchronized(state) { menu.authorizationCodes[code] = me.id to application.clientId }
                    val separator = if ('?' in redirect) '&' else '?'
                    ok(mapOf("code" to code, "redirect_uri" to "$redirect${separator}code=$code"))
                }
            }
        }

        call.matches("GET", "api/v3/wallets/my") -> synchronized(state) {
            ok(mapOf("balance" to (menu.wallets[me.id]?.balance ?: 0L), "icon" to menu.currencyIcon))
        }

        // My history, newest first, a page of limit entries from offset.
        call.matches("GET", "api/v3/wallets/my/transactions") -> synchronized(state) {
            val offset = call.query("offset")?.toIntOrNull() ?: 0
            val limit = call.query("limit")?.toIntOrNull() ?: StandInServer.DEFAULT_PAGE
            val page = menu.wallets[me.id]?.transactions.orEmpty().asReversed().drop(offset).take(limit)
            ok(mapOf("transactions" to page.map { t ->
                mapOf(
                    "id" to t.id, "type" to t.type, "amount" to t.amount, "created_at" to t.createdAt,
                    "invoice_id" to t.invoiceId,
                    "donator_user" to t.donatorId?.let { state.user(it) }?.let { u ->
                        mapOf("id" to u.id, "full_name" to "${u.firstName} ${u.lastName}",
                            "profile" to mapOf("first_name" to u.firstName, "last_name" to u.lastName))
                    }
                )
            }))
        }

        else -> null
    }
}
