package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** A company in which a phone number has an account: its server host and sub-host. */
data class AccountCompany(
    @SerializedName("title") val title: String?,
    @SerializedName("host") val host: String,
    @SerializedName("subhost") val subhost: String
)
