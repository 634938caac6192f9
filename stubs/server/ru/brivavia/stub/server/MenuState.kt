package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/** The menu tab's seed: the reference list and the company's applications (mini-apps, the online store). */
class MenuSeed(
    @SerializedName("references") val references: List<ReferenceCategory>?,
    @SerializedName("applications") val applications: List<ApplicationRecord>?,
    /** The company currency's icon, a Base64 PNG. */
    @SerializedName("currency_icon") val currencyIcon: String?,
    @SerializedName("wallets") val wallets: List<WalletRecord>?
)

/** A user's wallet: the balance and the history, oldest first. */
class WalletRecord(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("balance") var balance: Long,
    @SerializedName("transactions") val transactions: MutableList<TransactionRecord>?
)

/** "accrual" (from [donatorId]), "write_off" or "refund" (of the store's [invoiceId]); [createdAt] in epoch ms. */
class TransactionRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("amount") val amount: Long,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("donator_id") val donatorId: Long?,
    @SerializedName("invoice_id") val invoiceId: String?
)

class ReferenceCategory(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("resources") val resources: List<ReferenceResource>?
)

/** A link, form or wiki page of the reference list, as FilesService.getReferences reads it. */
class ReferenceResource(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String?,
    @SerializedName("resource_id") val resourceId: Long?,
    @SerializedName("grant_type") val grantType: String?,
    @SerializedName("client_secret") val clientSecret: String?,
    @SerializedName("code") val code: String?
)

/**
 * A company application: found by [alias] (the page [url] and its sign-in [code]), listed in the
 * menu when it has an [onlineUrl], authorized by code to [redirectUri].
 */
class ApplicationRecord(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("alias") val alias: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("redirect_uri") val redirectUri: String?,
    @SerializedName("online_url") val onlineUrl: String?
)

/** The menu's state: the seed's lists and the authorization codes issued (code → user id, client id). */
class MenuState(seed: MenuSeed?) {
    val references: List<ReferenceCategory> = seed?.references.orEmpty()
    val applications: List<ApplicationRecord> = seed?.applications.orEmpty()
    val currencyIcon: String = seed?.currencyIcon.orEmpty()
    val wallets: Map<Long, WalletRecord> = seed?.wallets.orEmpty().associateBy { it.userId }
    val authorizationCodes: MutableMap<String, Pair<Long, String>> = LinkedHashMap()
}
