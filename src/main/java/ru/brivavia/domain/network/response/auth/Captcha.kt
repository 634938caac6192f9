package ru.brivavia.domain.network.response.auth

import com.google.gson.annotations.SerializedName

/**
 * A captcha to solve: the image (Base64) and the URL to send the answer to.
 */
data class Captcha(
    @SerializedName("confirmation_url")
    val confirmationUrl: String,
    @SerializedName("base64_image")
    val base64Image: String
)
