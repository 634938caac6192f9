package ru.brivavia.domain.network.response.notifications

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.notifications.PushSettings

/**
 * Which events the current user gets pushes for.
 */
data class PushSettingsResponse(
    @SerializedName("settings") val settings: PushSettings
)
