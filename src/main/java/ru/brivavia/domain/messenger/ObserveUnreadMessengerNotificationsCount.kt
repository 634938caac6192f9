package ru.brivavia.domain.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject
import ru.brivavia.domain.base.ObservableUseCase

/**
 * Emits the total unread chat messages count each time a chat push brings one (the broadcast
 * that ChatNotificationService sends, MESSAGE_NOTIFY with MESSAGE_NOTIFY_COUNT). The receiver is
 * registered while the stream is subscribed.
 */
class ObserveUnreadMessengerNotificationsCount @Inject constructor(
    @ApplicationContext private val context: Context
) : ObservableUseCase<Int, Void?>() {

    override fun execute(params: Void?): Observable<Int> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.hasExtra(MESSAGE_NOTIFY_COUNT)) {
                    val count = intent.getSerializableExtra(MESSAGE_NOTIFY_COUNT) as? Int
                    if (count != null) emitter.onNext(count)
                }
            }
        }
        context.registerReceiver(receiver, IntentFilter(MESSAGE_NOTIFY))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }

    companion object {
        // The broadcast of firebase.ChatNotificationService (same values as its constants).
        private const val MESSAGE_NOTIFY = "message_notify"
        private const val MESSAGE_NOTIFY_COUNT = "MESSAGE_NOTIFY_COUNT"
    }
}
