package ru.brivavia.auth

import io.reactivex.Single

interface CountryCodeDataSource {
    /**
     * Every known country with its prefix, sorted by name.
     */
    fun getCodes(): Single<List<CountryCode>>
}
