package ru.brivavia.domain.auth

/**
 * The country telephone prefixes (implemented by data.auth.countries.CountryCodeRepository); the
 * same list that the old auth use cases read.
 */
interface CountryCodeDataSource : ru.brivavia.auth.CountryCodeDataSource
