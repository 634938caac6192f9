package ru.brivavia.domain.network.response.currency

import android.graphics.Bitmap

/**
 * The signed-in user's wallet: the balance as the screens show it and the icon of the company's
 * currency.
 */
data class WalletState(
    val balance: String,
    val iconBitmap: Bitmap
)
