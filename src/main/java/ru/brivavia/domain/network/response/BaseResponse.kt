package ru.brivavia.domain.network.response

import com.google.gson.annotations.SerializedName

/**
 * Common envelope of the server's answers: a status ("ok" or "error") and, on failure, an error
 * code with optional per-field messages. Gson leaves absent keys null.
 */
open class BaseResponse {
    var status: String? = null

    var error: String? = null
        internal set

    @SerializedName("error_subtype") var errorSubtype: String? = null
        internal set

    @SerializedName("error_messages") var messages: HashMap<String, String>? = null
        internal set

    /**
     * Compares case-insensitively, so both "OK" and "ok" count as success. A missing status is
     * not a success.
     */
    fun isSuccessful(): Boolean = status?.lowercase() == "ok"

    /**
     * Throws the failure that the response describes when its status is "error"; any other
     * status passes.
     */
    fun checkError() {
        if (status.equals("error", ignoreCase = true)) throw getError()
    }
}

/**
 * The failure that the response describes. Its message is the server's per-field messages joined
 * with new lines, or else the error code, or else the status.
 */
fun BaseResponse.getError(): IllegalStateException {
    val text = messages?.values?.filter { it.isNotBlank() }?.joinToString("\n")
    return IllegalStateException(
        when {
            !text.isNullOrEmpty() -> text
            !error.isNullOrEmpty() -> error
            else -> status
        }
    )
}
