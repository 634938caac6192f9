package ru.brivavia.domain.auth

/**
 * An agreement the user must accept: its title and text, and where to send the acceptance (empty
 * where the server names no address, as for the updated agreement, which has its own call).
 */
data class UsageRules(
    val agreementTitle: String,
    val agreementText: String,
    val acceptUrl: String
)
