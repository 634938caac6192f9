package ru.brivavia.network.response.agreement

import com.google.gson.annotations.SerializedName
import ru.brivavia.domain.auth.UsageRules
import ru.brivavia.network.response.BaseResponse

/**
 * The usage rules (agreement) to accept, as the old auth service sends them: title, text and the
 * address that takes the acceptance.
 */
class UsageRulesResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("accept_url")
    val acceptUrl: String?
) : BaseResponse() {
    fun toModel(): UsageRules = UsageRules(title.orEmpty(), text.orEmpty(), acceptUrl.orEmpty())
}
