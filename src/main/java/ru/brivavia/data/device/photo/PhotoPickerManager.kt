package ru.brivavia.data.device.photo

import java.io.File

/**
 * Carries the result of [EmptyMediaActivity] (files picked or recorded, an error, a cancel) back
 * to the code that started it. [subscribe] opens a new request before the activity starts; a
 * result that comes before [callback] is set waits for it.
 */
object PhotoPickerManager {

    interface Callback {
        fun onContentPicked(files: List<File>)
        fun onError(t: Throwable?)
        fun onCancel()
    }

    private sealed class Result {
        class Picked(val files: List<File>) : Result()
        class Failed(val t: Throwable?) : Result()
        object Cancelled : Result()
    }

    private var pending: Result? = null

    /** Who gets the result of the current request; a waiting result is delivered at once. */
    var callback: Callback? = null
        set(value) {
            field = value
            val result = pending
            if (value != null && result != null) {
                pending = null
                deliver(value, result)
            }
        }

    /** Starts a new request: the callback and any result of the one before are dropped. */
    fun subscribe() {
        callback = null
        pending = null
    }

    fun onContentPicked(files: List<File>) = post(Result.Picked(files))

    fun onError(t: Throwable?) = post(Result.Failed(t))

    fun onCancel() = post(Result.Cancelled)

    private fun post(result: Result) {
        val target = callback
        if (target == null) {
            pending = result
        } else {
            callback = null
            deliver(target, result)
        }
    }

    private fun deliver(target: Callback, result: Result) {
        when (result) {
            is Result.Picked -> target.onContentPicked(result.files)
            is Result.Failed -> target.onError(result.t)
            Result.Cancelled -> target.onCancel()
        }
    }
}
