package ru.brivavia.internal.dagger

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.brivavia.data.network.interceptors.RequestTokenInterceptor

/**
 * Builds the Retrofit services of `data.network.rest` on the app's Retrofit.Builder and
 * OkHttpClient. A service made with an [authenticator] sends every request with the signed-in
 * user's token: each request gets the token marker header that [RequestTokenInterceptor] turns
 * into the "Authorization" header. A service made without one sends no token.
 */
class RestApiServiceGenerator(
    private val retrofitBuilder: Retrofit.Builder,
    private val okHttpClient: OkHttpClient
) {

    fun <S> createService(
        serviceClass: Class<S>,
        baseUrl: String,
        authenticator: RequestTokenInterceptor? = null
    ): S {
        val client = if (authenticator == null) {
            okHttpClient
        } else {
            okHttpClient.newBuilder()
                .addInterceptor(markForToken)
                .addInterceptor(authenticator)
                .build()
        }
        // The builder is shared: every service sets its own base URL and client on it.
        val retrofit = synchronized(retrofitBuilder) {
            retrofitBuilder
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .build()
        }
        return retrofit.create(serviceClass)
    }

    private companion object {
        private const val TOKEN_MARKER_VALUE = "DUMB_VALUE"

        val markForToken = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header(RequestTokenInterceptor.TOKEN_MARKER_HEADER, TOKEN_MARKER_VALUE)
                    .build()
            )
        }
    }
}
