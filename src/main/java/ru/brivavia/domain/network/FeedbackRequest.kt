package ru.brivavia.domain.network

import com.google.gson.annotations.SerializedName

/**
 * A message to the app's support. Null contacts are left out of the body.
 */
data class FeedbackRequest(
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("company_title")
    val companyTitle: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("login")
    val login: String?,
    @SerializedName("text")
    val text: String
)
