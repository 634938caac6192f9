package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** Whether a confirmed phone already has an account, and the password rules for a new one. */
data class RegisterUserInfo(
    @SerializedName("is_registered") val isRegistered: Boolean,
    @SerializedName("password_settings") val passwordSettings: PasswordSettings?
)
