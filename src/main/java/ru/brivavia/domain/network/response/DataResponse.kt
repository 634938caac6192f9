package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName

/**
 * An answer that carries one value under "data", e.g. a link.
 */
data class DataResponse<T>(
    @SerializedName("data") val data: T
)
