package ru.brivavia.domain.auth_newstack

import com.google.gson.annotations.SerializedName

/** The company's rules for passwords. */
data class PasswordSettings(
    @SerializedName("min_password_length") val minPasswordLength: Int,
    @SerializedName("is_numbers_required") val isNumbersRequired: Boolean,
    @SerializedName("is_symbols_required") val isSymbolsRequired: Boolean,
    @SerializedName("is_upper_case_letters_required") val isUpperCaseLettersRequired: Boolean
)
