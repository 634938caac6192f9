package ru.brivavia.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import ru.brivavia.domain.auth.LocalConfigDataSource
import javax.inject.Inject

/**
 * Puts the auth token on the requests that ask for it: a request carrying the
 * "CUSTOM_TOKEN_KEY" marker header (see data/network/services) loses the marker and gets an
 * "Authorization" header with the token exactly as stored. Without a token the marker is just
 * dropped. Requests without the marker pass unchanged.
 */
class RequestTokenInterceptor(private val tokenProvider: () -> String?) : Interceptor {

    @Inject
    constructor(localConfigDataSource: LocalConfigDataSource) : this({ localConfigDataSource.getAuthToken() })

    companion object {
        const val TOKEN_MARKER_HEADER = "CUSTOM_TOKEN_KEY"
        const val AUTHORIZATION_HEADER = "Authorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(TOKEN_MARKER_HEADER) == null) return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(TOKEN_MARKER_HEADER)
        tokenProvider()?.takeIf { it.isNotEmpty() }?.let { builder.header(AUTHORIZATION_HEADER, it) }
        return chain.proceed(builder.build())
    }
}
