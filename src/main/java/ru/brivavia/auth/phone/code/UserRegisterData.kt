package ru.brivavia.auth.phone.code

import com.google.gson.Gson
import ru.brivavia.domain.auth_newstack.AccountCompany

/**
 * What the sign-up form needs from the SMS step: the confirmed phone, the companies it may join and
 * the agreements already accepted. It travels between screens as the JSON of toString.
 */
data class UserRegisterData(
    val phone: String,
    val confirmationId: Int,
    val smsCode: String,
    val companies: List<AccountCompany>?,
    val userAgreementAccepted: Boolean,
    val privacyPolicyAccepted: Boolean
) {
    override fun toString(): String = Gson().toJson(this)

    companion object {
        fun fromString(text: String): UserRegisterData = Gson().fromJson(text, UserRegisterData::class.java)
    }
}
