package ru.brivavia.network.response

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    lateinit var status: String

    lateinit var error: String
        internal set

    @SerializedName("error_subtype") var errorSubtype: String? = null
        internal set

    @SerializedName("error_messages") lateinit var messages: HashMap<String, String>
        internal set

    /**
     * Compares case-insensitively, so both "OK" and "ok" count as success. Reading status before
     * Gson sets it throws.
     */
    fun isSuccessful(): Boolean = status.toLowerCase() == "ok"
}
