/*
 * Maps the message of a Throwable, read as an error code, to a localized user-facing string.
 * Matching is exact and case-sensitive on the whole message. A null message or any code not listed
 * falls to the generic unknown-error text.
 */
package ru.brivavia.utils

import android.content.Context

import ru.brivavia.R

import timber.log.Timber

object ErrorHandler {
    private const val ERROR_WRONG_CREDS = "WrongCredentials"
    private const val ERROR_AUTH_BLOCKED = "LockedOut"
    private const val ERROR_AUTH_FAILED = "Failed"
    /**
     * Public, unlike the other codes, so code outside this object can compare against the
     * wrong-SMS code.
     */
    const val ERROR_WRONG_CREDS_PHONE = "WrongSms"
    private const val PHONE_ALREADY_REGISTERED = "PhoneNumberAlreadyRegistered"
    private const val ERROR_SMS_LIMIT_EXCEEDED = "ConfirmationLimitExceeded"
    private const val ERROR_SMS_LIMIT_EXCEEDED_TIMEOUT = "ConfirmationAttemptTimeoutNotEnd"
    private const val ERROR_REGISTER_WEAK_PASSWORD = "WeakPassword"
    private const val ERROR_GROUP_TITLE_ALREADY_USED = "TitleAlreadyUsed"

    fun parseError(context: Context, error: Throwable): String {
        Timber.d("Log: parseError ${error.message}")
        // The when compares the message by equality, so extra text around a code means no match.
        return when (error.message) {
            ERROR_AUTH_BLOCKED -> context.getString(R.string.error_auth_locked_out)
            ERROR_AUTH_FAILED -> context.getString(R.string.error_auth_failed)
            ERROR_WRONG_CREDS -> context.getString(R.string.error_auth_wrong_credentials)
            ERROR_WRONG_CREDS_PHONE -> context.getString(R.string.error_auth_wrong_sms)
            PHONE_ALREADY_REGISTERED -> context.getString(R.string.error_phone_umber_already_registered)
            ERROR_SMS_LIMIT_EXCEEDED -> context.getString(R.string.error_auth_exceeded_attempts)
            ERROR_SMS_LIMIT_EXCEEDED_TIMEOUT -> context.getString(R.string.error_auth_exceeded_attempts_timeout)
            ERROR_REGISTER_WEAK_PASSWORD -> context.getString(R.string.error_register_weak_password)
            ERROR_GROUP_TITLE_ALREADY_USED -> context.getString(R.string.error_group_title_exist)
            else -> context.getString(R.string.error_anknow)
        }
    }
}
