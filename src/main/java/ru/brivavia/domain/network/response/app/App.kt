package ru.brivavia.domain.network.response.app

import com.google.gson.annotations.SerializedName

/**
 * A company application (mini-app) found by its alias: the page that opens it and the code that
 * signs the user in there (the web view sends it with the page).
 */
data class App(
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("code")
    val code: String?
)
