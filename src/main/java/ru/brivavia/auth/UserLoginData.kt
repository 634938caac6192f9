package ru.brivavia.auth

/**
 * What the e-mail login form remembers: the company network address and the login.
 */
data class UserLoginData(val netAddress: String, val login: String)
