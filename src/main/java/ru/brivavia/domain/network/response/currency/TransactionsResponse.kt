package ru.brivavia.domain.network.response.currency

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserBadges

/**
 * One page of the wallet history, newest first.
 */
data class TransactionsResponse(
    @SerializedName("transactions")
    val transactions: List<TransactionResponse>
) {
    /**
     * One entry: [type] is "accrual" (with the donor and the badge, if any), "write_off" (with the
     * store's invoice) or "refund" (with the invoice of the write-off it reverses).
     * [createdAt] is in epoch milliseconds.
     */
    data class TransactionResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("type")
        val type: String,
        @SerializedName("amount")
        val amount: Long,
        @SerializedName("created_at")
        val createdAt: Long,
        @SerializedName("donator_user")
        val donatorUser: User?,
        @SerializedName("badge")
        val badge: BadgeResponse?,
        @SerializedName("invoice_id")
        val invoiceId: String?
    ) {
        /** Null for a type this version does not know. */
        fun toModel(): Transaction? {
            val transactionType = when (type) {
                TYPE_ACCRUAL -> TransactionType.Accrual(donatorUser, badge?.toModel())
                TYPE_WRITE_OFF -> TransactionType.WriteOff(invoiceId.orEmpty())
                TYPE_REFUND -> TransactionType.Refund(TransactionType.WriteOff(invoiceId.orEmpty()))
                else -> return null
            }
            return Transaction(id, type, amount, Date(createdAt), transactionType)
        }
    }

    data class BadgeResponse(
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("icon")
        val icon: UserBadges.Icon?
    ) {
        fun toModel(): TransactionType.Badge = TransactionType.Badge(id, title, description, icon)
    }

    companion object {
        const val TYPE_ACCRUAL = "accrual"
        const val TYPE_WRITE_OFF = "write_off"
        const val TYPE_REFUND = "refund"
    }
}
