package ru.brivavia.auth

import android.net.Uri

/**
 * A company network that the phone number belongs to: its title and its address.
 */
data class CompanyNetwork(val title: String, val url: String) {

    /**
     * The host with the first path segment (the subhost), as start_login_by_sms takes it:
     * "https://main.example/net_home/" gives "main.example/net_home". Null when the url has no host.
     */
    val hostWithSubHost: String?
        get() {
            val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
            val host = uri.host ?: return null
            val subHost = uri.pathSegments.firstOrNull()
            return if (subHost.isNullOrEmpty()) host else "$host/$subHost"
        }
}
