package ru.brivavia.data.network

/**
 * The server refuses an auth step until a captcha is solved with a ServerError of this type (the
 * same word as the captcha next_step, which is spelt with a Cyrillic "с"); its message is the
 * captcha page's URL.
 */
private const val CAPTCHA_ERROR_TYPE = "captcha_confirmation"

/**
 * True for a ServerError of the captcha type, whichever "c" it is spelt with.
 */
fun Throwable.isCaptchaError(): Boolean =
    this is ServerError && errorType?.replace('\u0441', 'c').equals(CAPTCHA_ERROR_TYPE, ignoreCase = true)

/**
 * The captcha page to open; call only when isCaptchaError() is true.
 */
fun Throwable.getCaptchaUrl(): String = message.orEmpty()
