package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/**
 * The companies in which a phone confirmed by SMS has an account, or, when there are none, the
 * reason in [result] (e.g. "WrongCredentials").
 */
data class AccountCompaniesResult(
    @SerializedName("account_companies") val accountCompanies: List<AccountCompany>?,
    @SerializedName("result") val result: String?
)
