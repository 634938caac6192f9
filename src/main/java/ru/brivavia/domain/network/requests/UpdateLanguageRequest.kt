package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

data class UpdateLanguageRequest(
    @SerializedName("languages")
    val languages: String
)
