package ru.brivavia.data.network.rest

/**
 * The Retrofit service that RestApiModule.provideAuthAPIService makes on the app's base URL
 * without a token. No class of the app calls it: the auth calls in use are those of
 * [AuthenticateApi] and [NotAuthenticateApi], so it declares none.
 */
interface AuthApiService
