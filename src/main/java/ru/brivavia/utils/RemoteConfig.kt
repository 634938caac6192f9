package ru.brivavia.utils

import io.paperdb.Paper
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Flags that the company can switch without a new build. The product reads them from Firebase
 * Remote Config; that library (com.google.firebase:firebase-config) is not on the class path
 * here, so this keeps the same keys with their defaults and, on [fetch], takes the values saved
 * in the local "remote_config" store over them.
 */
object RemoteConfig {

    private const val BOOK = "remote_config"
    private const val LEROY_STORE_CHECK = "leroy_store_check"

    private val defaults = mapOf<String, Any>(LEROY_STORE_CHECK to false)

    private val values = ConcurrentHashMap<String, Any>()

    /** Sets every flag to its default. */
    fun initialise() {
        values.clear()
        values.putAll(defaults)
    }

    /** Takes the saved values over the defaults. */
    fun fetch() {
        try {
            val book = Paper.book(BOOK)
            book.allKeys.forEach { key ->
                book.read<Any>(key)?.let { values[key] = it }
            }
        } catch (e: Exception) {
            Timber.e(e, "Remote config fetch failed; the defaults stay")
        }
    }

    /** Forgets the values read; reads give the defaults again. */
    fun destroy() {
        values.clear()
    }

    /** Whether the Leroy Merlin build lets only installs from Google Play use the keycloak login. */
    fun leroyStoreCheck(): Boolean =
        (values[LEROY_STORE_CHECK] ?: defaults[LEROY_STORE_CHECK]) as? Boolean ?: false
}
