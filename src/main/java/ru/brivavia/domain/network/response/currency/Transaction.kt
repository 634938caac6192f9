package ru.brivavia.domain.network.response.currency

import java.util.Date

/**
 * One entry of the wallet history: [type] as the server names it ("accrual", "refund",
 * "write_off"), the amount (always positive; [currentTransaction] tells whether it credits or
 * debits) and when it happened.
 */
data class Transaction(
    val id: Long,
    val type: String,
    val amount: Long,
    val creationDate: Date,
    val currentTransaction: TransactionType
)
