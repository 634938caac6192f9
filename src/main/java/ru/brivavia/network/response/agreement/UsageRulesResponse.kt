package ru.brivavia.network.response.agreement

import com.google.gson.annotations.SerializedName
import ru.brivavia.auth.UsageRules
import ru.brivavia.network.response.BaseResponse

/**
 * The text of the usage rules (agreement) to accept.
 */
class UsageRulesResponse(
    @SerializedName("text")
    val text: String
) : BaseResponse() {
    fun toModel(): UsageRules = UsageRules(text)
}
