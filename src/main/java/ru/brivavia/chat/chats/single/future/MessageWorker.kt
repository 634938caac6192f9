/*
 * Turns a queued FutureMessage back into its concrete class and blocks until it is sent. The kinds
 * map links each kind string to a class. It is read by inputData when the request is built and by
 * readMessage when the worker runs, so a message class must have an entry there for both steps to
 * work. A send error becomes a retry until the attempt limit is reached, then a failure.
 */
package ru.brivavia.chat.chats.single.future

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import ru.brivavia.chat.chats.single.future.message.FutureMessage
import ru.brivavia.chat.chats.single.future.message.ReplyFutureMessage
import ru.brivavia.chat.chats.single.future.message.StickerFutureMessage
import ru.brivavia.chat.chats.single.future.message.TextFutureMessage
import timber.log.Timber

/**
 * Sends one queued message (see [SendMessageHelper.enqueue]). The message comes as JSON in the
 * input data, with its kind; a failed send is retried later by WorkManager. The output holds
 * the sent message as JSON under [KEY_RESULT].
 */
@HiltWorker
class MessageWorker @AssistedInject constructor(
    @Assisted ctx: Context,
    @Assisted params: WorkerParameters,
    private val sendMessageHelper: SendMessageHelper
) : Worker(ctx, params) {

    override fun doWork(): Result {
        // A missing or unknown kind, or missing JSON, fails at once without a retry, because a
        // rerun gets the same input data.
        val message = readMessage(inputData) ?: return Result.failure()
        return try {
            // blockingGet waits on the worker's background thread and rethrows the send error,
            // which the catch below maps to a result.
            val sent = sendMessageHelper.send(message).blockingGet()
            Result.success(Data.Builder().putString(KEY_RESULT, gson.toJson(sent)).build())
        } catch (e: Exception) {
            Timber.e(e, "Sending message ${message.payload} failed")
            // runAttemptCount starts at 0, so counts 0 to 4 retry and the sixth run (count 5)
            // fails for good.
            if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.failure()
        }
    }

    companion object {
        const val TAG = "message_worker"
        const val KEY_RESULT = "message"
        private const val KEY_KIND = "kind"
        private const val KEY_MESSAGE = "future_message"
        private const val MAX_ATTEMPTS = 5
        private val gson = Gson()

        private val kinds: Map<String, Class<out FutureMessage>> = mapOf(
            "text" to TextFutureMessage::class.java,
            "reply" to ReplyFutureMessage::class.java,
            "sticker" to StickerFutureMessage::class.java
        )

        fun inputData(message: FutureMessage): Data {
            // first throws NoSuchElementException when the message's class has no entry; the match
            // is on the exact class, so a subclass is not found.
            val kind = kinds.entries.first { it.value == message.javaClass }.key
            return Data.Builder()
                .putString(KEY_KIND, kind)
                .putString(KEY_MESSAGE, gson.toJson(message))
                .build()
        }

        private fun readMessage(data: Data): FutureMessage? {
            val type = kinds[data.getString(KEY_KIND)] ?: return null
            // The elvis return inside the argument leaves readMessage with null when the JSON key
            // is absent.
            return gson.fromJson(data.getString(KEY_MESSAGE) ?: return null, type)
        }
    }
}
