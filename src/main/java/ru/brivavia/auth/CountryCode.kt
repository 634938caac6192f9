package ru.brivavia.auth

/**
 * A country and its telephone prefix, e.g. "Russia" and "+7".
 */
data class CountryCode(val name: String, val code: String)
