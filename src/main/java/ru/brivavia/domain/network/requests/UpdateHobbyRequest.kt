package ru.brivavia.domain.network.requests

import com.google.gson.annotations.SerializedName

data class UpdateHobbyRequest(
    @SerializedName("hobby")
    val hobby: String
)
