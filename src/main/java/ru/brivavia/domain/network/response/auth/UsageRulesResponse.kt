package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.auth.UsageRules

/**
 * An agreement as the server sends it: its title, text and the address that takes the
 * acceptance.
 */
data class UsageRulesResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("accept_url") val acceptUrl: String?
) {
    fun toModel(): UsageRules = UsageRules(title.orEmpty(), text.orEmpty(), acceptUrl.orEmpty())
}
