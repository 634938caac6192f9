package ru.brivavia.domain.users

import com.google.gson.annotations.SerializedName

/** A department of the company that a user belongs to. */
data class SubDivision(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?
)
