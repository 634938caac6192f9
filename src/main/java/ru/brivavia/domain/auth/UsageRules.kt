package ru.brivavia.domain.auth

/** An agreement the user must accept: its title and text, and where to send the acceptance. */
data class UsageRules(
    val agreementTitle: String,
    val agreementText: String,
    val acceptUrl: String?
)
