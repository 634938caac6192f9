package ru.brivavia.domain.network.response.auth

/**
 * An application as the menu shows it: title, icon and the URL that opens it (onlineUrl).
 */
data class ApplicationData(
    val clientId: String,
    val title: String?,
    val iconUrl: String?,
    val onlineUrl: String?
)
