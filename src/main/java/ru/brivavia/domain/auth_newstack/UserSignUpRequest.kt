package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** Creates an account for a phone confirmed by SMS. */
data class UserSignUpRequest(
    @SerializedName("company") val company: String?,
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("user_name") val userName: String,
    @SerializedName("user_second_name") val userSecondName: String,
    @SerializedName("locale") val locale: String,
    @SerializedName("confirmation_id") val confirmationId: Int,
    @SerializedName("sms_code") val smsCode: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("subdivision") val subdivision: String?,
    @SerializedName("user_agreement_accepted") val userAgreementAccepted: Boolean,
    @SerializedName("privacy_policy_accepted") val privacyPolicyAccepted: Boolean
)
