/*
 * Checks that ChangeableBaseUrlInterceptor sends each request to the host stored in
 * NetworkSettings, whatever host the request names. Requests go to main.example, and the
 * interceptor must route them to one of two local HTTPS MockWebServers: core for the base URL and
 * chat for the API URL. Both servers and the client share one localhost certificate, so the
 * rewritten https URLs connect. Each call through get queues a response on both servers. The
 * servers' recorded paths and request counts then show where each request went.
 */
package ru.brivavia.data.network

import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.internal.TlsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd

@RunWith(RobolectricTestRunner::class)
class ChangeableBaseUrlInterceptorTest {

    private val certificates = TlsUtil.localhost()
    /**
     * Started at construction so its port is known when a test writes the URLs; false is
     * useHttps's tunnelProxy flag.
     */
    private val core = MockWebServer().apply { useHttps(certificates.sslSocketFactory(), false); start() }
    private val chat = MockWebServer().apply { useHttps(certificates.sslSocketFactory(), false); start() }
    private val settings = NetworkSettings(ApplicationProvider.getApplicationContext())
    /**
     * The interceptor is the client's only application interceptor, at index 0 of interceptors(),
     * which the last test replaces.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(ChangeableBaseUrlInterceptor(settings))
        .sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager)
        .build()

    @After
    fun stop() {
        core.shutdown()
        chat.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Both servers get an empty MockResponse, whose default code is 200, so either one can answer;
     * the unused one stays queued until shutdown.
     */
    private fun get(url: String, through: OkHttpClient = client): Int {
        core.enqueue(MockResponse())
        chat.enqueue(MockResponse())
        return through.newCall(Request.Builder().url(url).build()).execute().use { it.code }
    }

    @Test
    fun apiRequestsFollowTheBaseUrlSetting() {
        settings.baseUrl = "http://localhost:${core.port}/net_home"

        // The stored value is expected with https and a trailing slash, though an http URL without
        // one was written.
        assertEquals("https://localhost:${core.port}/net_home/", settings.baseUrl)
        assertEquals(200, get("https://main.example/net_home/api/v3/users/7?full=true"))
        // Only the host and port change: the /net_home prefix, the path and the query arrive as
        // sent.
        assertEquals("/net_home/api/v3/users/7?full=true", core.takeRequest().path)
    }

    @Test
    fun chatRequestsGoToTheApiHostWithoutTheNetworkPrefix() {
        settings.baseUrl = "https://localhost:${core.port}/net_home/"
        settings.apiUrl = "https://localhost:${chat.port}/"

        get("https://main.example/net_home/api/v3/chains/5/messages")
        get("https://main.example/api/v3/privatemessages/9")

        // The chain's messages lose the /net_home prefix on the chat server, while the private
        // message path, which has no prefix, arrives unchanged.
        assertEquals("/api/v3/chains/5/messages", chat.takeRequest().path)
        assertEquals("/api/v3/privatemessages/9", chat.takeRequest().path)
        assertEquals(0, core.requestCount)
    }

    @Test
    fun theUrlsStoredBeforeTheStartApply() {
        settings.baseUrl = "https://localhost:${core.port}/net_home/"
        settings.apiUrl = "https://localhost:${chat.port}/"
        // The app starts: its interceptor is made with the URLs already stored.
        val atStart = ChangeableBaseUrlInterceptor(NetworkSettings(ApplicationProvider.getApplicationContext()))
        // newBuilder copies the client's interceptors; overwriting index 0 drops the first
        // interceptor, so only atStart routes these calls.
        val started = client.newBuilder().apply { interceptors()[0] = atStart }.build()

        get("https://main.example/net_home/api/v3/users/7", started)
        get("https://main.example/net_home/api/v3/chains/5/messages", started)

        assertEquals("/net_home/api/v3/users/7", core.takeRequest().path)
        assertEquals("/api/v3/chains/5/messages", chat.takeRequest().path)
    }
}
