package ru.brivavia.auth

/**
 * The user agreement to show, and where to post its acceptance.
 */
data class UsageRules(
    val acceptUrl: String,
    val agreementTitle: String,
    val agreementText: String
)
