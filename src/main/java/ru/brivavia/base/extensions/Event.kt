package ru.brivavia.base.extensions

/**
 * A value sent once through LiveData: an observer that comes back (after a configuration change)
 * does not receive it a second time.
 */
open class Event<out T>(private val content: T) {

    /** The content, whether handled or not. */
    val data: T get() = content

    var hasBeenHandled = false
        private set

    /**
     * Returns the content the first time and null afterwards.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
