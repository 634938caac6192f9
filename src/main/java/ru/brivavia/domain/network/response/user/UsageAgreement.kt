package ru.brivavia.domain.network.response.user

/**
 * Links to the user agreement and to the privacy policy.
 */
data class UsageAgreement(
    val userAgreementUrl: String,
    val policyUrl: String
)
