// Stand-in for the product's backend (not the product's code): the companies' wiki pages.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/** A wiki page of [companyId]: its name, its HTML body and its address. */
class WikiRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("company_id") val companyId: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("url") val url: String?
)
