package ru.brivavia.domain.network.response.currency

import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserBadges

/**
 * What a wallet entry is: currency given by another user (with the badge it came with, if any), a
 * purchase in the online store, or the refund of one.
 */
sealed class TransactionType {

    class Accrual(val donatorUser: User?, val badge: Badge?) : TransactionType()

    class WriteOff(val invoiceId: String) : TransactionType()

    /** Gives back the amount of [writeOff]. */
    class Refund(val writeOff: WriteOff) : TransactionType()

    /** The badge that came with an accrual. */
    data class Badge(
        val id: Long,
        val title: String?,
        val description: String?,
        val icon: UserBadges.Icon?
    )
}
