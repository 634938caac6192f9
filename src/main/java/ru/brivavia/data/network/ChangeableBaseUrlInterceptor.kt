/*
 * Rewrites outgoing OkHttp requests so that their scheme, host and port follow the URLs kept in
 * NetworkSettings. The constructor reads the stored base and API URLs and registers listeners, so
 * later setter calls update the two volatile fields that intercept reads on each request. A
 * request whose URL lacks "/api/" passes through untouched. Other requests go to the base host,
 * unless the URL text contains "privatemessages", "chains" or the API host, in which case they go
 * to the API host. Only scheme, host and port are swapped, so the path of a stored URL is never
 * applied.
 */
package ru.brivavia.data.network

import java.io.IOException
import java.net.URISyntaxException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Intercepts all the endpoints to permit using changeable baseUrl
 * taken from NetworkSettings prefs
 */
class ChangeableBaseUrlInterceptor(networkSettings: NetworkSettings) : Interceptor {

    /**
     * Written from NetworkSettings listener callbacks and read on the threads that run intercept;
     * volatile makes each new value visible to later requests.
     */
    @Volatile private var host: HttpUrl? = null
    @Volatile private var apiHost: HttpUrl? = null

    /**
     * The URLs already stored apply from the start; later setter calls reach these listeners.
     */
    init {
        setHost(networkSettings.baseUrl)
        setApiHost(networkSettings.apiUrl)
        networkSettings.listenForBaseUrlChanges {
            setHost(it)
            Timber.i("Set host: $it")
        }
        networkSettings.listenForApiUrlChanges {
            setApiHost(it)
            Timber.i("Set apiHost: $it")
        }
    }

    /**
     * A null or unparseable string yields null, after which base-host rewriting is skipped and
     * requests go out as built.
     */
    fun setHost(url: String?) {
        this.host = url?.toHttpUrlOrNull()
        Timber.i("this.host: ${this.host}")
    }

    fun setApiHost(url: String?) {
        this.apiHost = url?.toHttpUrlOrNull()
        Timber.i("this.apiHost: ${this.apiHost}")
    }

    @Throws(IOException::class, URISyntaxException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        Timber.i("Current url: $url")
        Timber.i("It has inside: " + url.contains(".cdnvideo.ru/"))
        // This is a plain substring test over the whole URL text, so "/api/" inside the query also
        // counts.
        val containsApi = url.contains("/api/")

        if (containsApi) {
            Timber.i("This is an API request")
        } else
            if (!containsApi) {
                Timber.i("It is here: " + url)
                return chain.proceed(chain.request())
            }

        var newRequest: Request? = null
        if (!url.contains("privatemessages") && !url.contains("chains") && !url.contains(this.apiHost.toString())) {
            // Read once into a local so that the null check and the rewrite see the same value,
            // even if a listener replaces it in between.
            val host = this.host
            if (host != null) {
                var newUrlBuilder = chain
                        .request()
                        .url
                        .newBuilder()
                        .scheme(host.scheme)

                val newHost = host.toUrl().toURI().host
                val hostUrl = newUrlBuilder
                        .host(newHost)
                        .port(host.port)
                        .build()

                Timber.i("New url from interceptor: $hostUrl")
                // The path kept from the request decides the log-upload case; for example, a path
                // ending in "/api/logs.send" is sent to the logging endpoint instead of the base
                // host.
                val path = hostUrl.toUrl().path

                // Log uploads go to the fixed logging endpoint, which matches
                // NetworkSettings.Connection.HTTP_LOGGING_*.
                val targetUrl = if (path.contains("logs.send")) {
                    chain.request().url.newBuilder()
                            .scheme("https")
                            .host("192.168.1.168")
                            .port(8443)
                            .encodedPath("/api/v1/logs.send")
                            .build()
                } else {
                    hostUrl
                }
                newRequest = chain
                        .request()
                        .newBuilder()
                        .url(targetUrl)
                        .build()
            }
            return chain.proceed(newRequest ?: chain.request())
        }
        Timber.i("ApiHost: " + this.apiHost)
        apiHost?.let {
            val request = chain.request()
            val originalHttpUrl = request.url

            val urlBuilder = originalHttpUrl.newBuilder()
                    .scheme(it.scheme)

            val localApiHost = it.toUrl().toURI().host
            val apiUrlBuilder = urlBuilder
                    .host(localApiHost)
                    .port(it.port)
            // pathSegments always has at least one entry; for example, "/net_home/api/user" has
            // the first segment "net_home" and becomes "/api/user" on the API host, while
            // "/api/user" is kept as it is.
            if (originalHttpUrl.pathSegments[0] != "api") {
                apiUrlBuilder.removePathSegment(0)
            }
            Timber.i("New url: $apiUrlBuilder")
            newRequest = chain.request().newBuilder().url(apiUrlBuilder.build()).build()
        }

        // This line sends the original request only when apiHost is null.
        return chain.proceed(newRequest ?: chain.request())
    }
}
