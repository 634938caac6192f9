package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/** The contacts a user shows in the profile, and whether the mobile phone is shown too. */
data class UserContacts(
    @SerializedName("contacts") val contacts: List<Contact>,
    @SerializedName("phone_visible") val phoneVisible: Boolean
) {
    val phoneWork: String?
        get() = contacts.firstOrNull { it.type == AccountType.WORK_PHONE.value }?.contact

    /** [type] is one of the [AccountType] values. */
    data class Contact(
        @SerializedName("contact") val contact: String,
        @SerializedName("type") val type: String
    )
}
