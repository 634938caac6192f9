/*
 * Body of a sign-in by login and password, which Gson writes under the snake_case keys of its
 * SerializedName annotations.
 */
package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

data class SignInByEmailRequest(
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("login") val login: String,
    @SerializedName("password") val password: String,
    @SerializedName("remember_me") val rememberMe: Boolean,
    @SerializedName("device_id") val deviceId: String
)
