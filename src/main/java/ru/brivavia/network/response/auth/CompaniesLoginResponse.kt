/*
 * Lists the networks found for a phone number during login.
 */
package ru.brivavia.network.response.auth

import com.google.gson.annotations.SerializedName
import ru.brivavia.network.response.BaseResponse

/**
 * The company networks a phone number belongs to.
 */
class CompaniesLoginResponse(
    @SerializedName("companies")
    val companies: List<Company>
) : BaseResponse() {
    /**
     * One network, with the title to show and the URL it is reached at.
     */
    data class Company(
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String
    )
}
