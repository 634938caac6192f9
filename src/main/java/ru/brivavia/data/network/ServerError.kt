package ru.brivavia.data.network

/**
 * An error answer of the backend: [errorType] is the response's "error" code (e.g.
 * "group_not_found", "invalid_grant"), [message] the readable text of its "error_messages" (or
 * the code when there is none). [messages] keeps the "error_messages" map as sent, so a captcha
 * error carries its page there under "url".
 */
class ServerError(
    val errorType: String?,
    override val message: String?,
    val errorSubtype: String? = null,
    val messages: Map<String, String> = emptyMap()
) : RuntimeException(message)

private const val CAPTCHA_ERROR_PREFIX = "captcha"
private const val CAPTCHA_URL_KEY = "url"

/** True for a [ServerError] that asks the user to solve a captcha first. */
fun Throwable.isCaptchaError(): Boolean =
    this is ServerError && errorType?.startsWith(CAPTCHA_ERROR_PREFIX, ignoreCase = true) == true

/** The captcha page of a captcha error, or "" for any other error. */
fun Throwable.getCaptchaUrl(): String =
    (this as? ServerError)?.takeIf { it.isCaptchaError() }?.messages?.get(CAPTCHA_URL_KEY) ?: ""
