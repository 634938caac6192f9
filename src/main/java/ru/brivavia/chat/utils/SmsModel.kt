/*
 * Builds invite texts from string resources, each wrapped in a Single so the lookup runs only on
 * subscription.
 */
package ru.brivavia.chat.utils

import android.content.Context

import io.reactivex.Single

import ru.brivavia.app.R
import ru.brivavia.data.network.NetworkSettings

object SmsModel {

    fun getSmsInviteMessage(context: Context): Single<String> {
        return Single.fromCallable {
            context.getString(R.string.send_invite_sms)
        }
    }

    fun getChatInviteMessage(context: Context): Single<String> {
        // The settings object is created when this is called, but baseUrl is read at subscription,
        // and a null value makes the Single emit an error.
        val networkSettings = NetworkSettings(context)

        return Single.fromCallable {
            context.getString(
                    R.string.send_invite_private_message,
                    getChatUrl(context, networkSettings.baseUrl!!)
            )
        }
    }

    /**
     * The given network string fills the resource's format argument.
     */
    fun getChatUrl(context: Context, network: String): String {
        return context.getString(R.string.send_invite_chat_url, network)
    }
}
