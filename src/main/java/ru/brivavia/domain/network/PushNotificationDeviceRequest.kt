package ru.brivavia.domain.network

import com.google.gson.annotations.SerializedName

/**
 * Registers this device's push token: the push provider ("Google"), the token, the app's device
 * id, the application name and its package.
 */
data class PushNotificationDeviceRequest(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("application")
    val application: String,
    @SerializedName("package_name")
    val packageName: String
)
