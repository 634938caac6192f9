/*
 * Routes each message kind to its injected strategy for an immediate send, or wraps it into a
 * one-time WorkManager request for MessageWorker. Both paths end in send, since the worker calls
 * back into this helper.
 */
package ru.brivavia.chat.chats.single.future

import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.brivavia.chat.chats.single.future.message.FutureMessage
import ru.brivavia.chat.chats.single.future.message.ReplyFutureMessage
import ru.brivavia.chat.chats.single.future.message.StickerFutureMessage
import ru.brivavia.chat.chats.single.future.message.TextFutureMessage
import ru.brivavia.domain.messenger.message.MessageModel

class SendMessageHelperImpl @Inject constructor(
    private val application: Application,
    private val sendText: SendMessageStrategy<TextFutureMessage>,
    private val sendReply: SendMessageStrategy<ReplyFutureMessage>,
    private val sendSticker: SendMessageStrategy<StickerFutureMessage>
) : SendMessageHelper {

    /**
     * The when has no else branch, so FutureMessage is a sealed hierarchy of these kinds; a new
     * kind needs a branch here and an entry in the worker's kinds map.
     */
    override fun send(message: FutureMessage): Single<MessageModel> = when (message) {
        is TextFutureMessage -> sendText.send(message)
        is ReplyFutureMessage -> sendReply.send(message)
        is StickerFutureMessage -> sendSticker.send(message)
    }

    override fun enqueue(message: FutureMessage) {
        // The request runs only with a connected network; after each retry the wait starts at
        // RETRY_DELAY_SECONDS and doubles, e.g. 10 s, 20 s, 40 s. The tag lets the queued sends be
        // looked up together.
        val request = OneTimeWorkRequest.Builder(MessageWorker::class.java)
            .setInputData(MessageWorker.inputData(message))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
            .addTag(MessageWorker.TAG)
            .build()
        // Each call enqueues a new request with no unique name, so enqueuing the same message
        // twice sends it twice.
        WorkManager.getInstance(application).enqueue(request)
    }

    private companion object {
        const val RETRY_DELAY_SECONDS = 10L
    }
}
