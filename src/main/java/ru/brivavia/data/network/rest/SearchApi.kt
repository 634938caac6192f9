package ru.brivavia.data.network.rest

/**
 * Search of the signed-in user's company, sent with its token. RestApiModule provides it; no
 * repository of the app calls it yet, so it declares no call.
 */
interface SearchApi
