package ru.brivavia.stub.server

import androidx.test.core.app.ApplicationProvider
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.TransportEnum
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.data.network.ChangeableBaseUrlInterceptor
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.network.rest.BaseApi
import ru.brivavia.data.network.rest.ChatApi
import ru.brivavia.data.network.rest.NotificationsApi
import ru.brivavia.domain.network.ReadNotificationRequest

/** The stand-in backend answers the app's own Retrofit APIs from its state, over HTTPS, with the token checked. */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {

    private val server = StandInServer(hubPort = 0).apply { start() }

    @After
    fun stop() = server.shutdown()

    /** As RestApiModule builds them: the default trust manager, the host from the app's setting. */
    private fun <T> api(service: Class<T>, token: String?): T {
        val settings = NetworkSettings(ApplicationProvider.getApplicationContext())
        settings.baseUrl = server.baseUrl
        val hosts = ChangeableBaseUrlInterceptor(settings).apply { setHost(settings.baseUrl) }
        val client = OkHttpClient.Builder()
            .addInterceptor(hosts)
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", token).build())
            }
            .build()
        return Retrofit.Builder().baseUrl(settings.baseUrl!!).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(service)
    }

    @Test
    fun answersFromItsStateOnlyToKnownTokens() {
        assertEquals("true", api(BaseApi::class.java, null).checkLegacyBackend().blockingGet().headers()["X-Legacy-Backend"])
        val refused = runCatching { api(NotificationsApi::class.java, "no-such-token").getBellNotifications().blockingGet() }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())

        val notifications = api(NotificationsApi::class.java, "token-anna")
        assertEquals(2, notifications.getBellNotifications().blockingGet().notifications.count { it.isRead == false })
        notifications.markAsRead(ReadNotificationRequest(listOf(102L), false)).blockingAwait()
        assertEquals(1, server.state.unreadNotificationCount(1L))
        assertEquals(listOf(11L), api(ChatApi::class.java, "token-anna").getUnreadChats().blockingGet())
        assertEquals(listOf("messenger", "wallets"), api(BaseApi::class.java, "token-anna").getState().blockingGet().features)
    }

    @Test
    fun theChatHubTakesTheAppsSignalRConnection() {
        // ConnectionServiceImpl's options, but negotiating: SignalR 5.0.4 fails on shouldSkipNegotiate(true)
        // (a NullPointerException in HubConnection.start, fixed in 5.0.5).
        val connection = HubConnectionBuilder.create(server.hubUrl.replace("wss://", "https://"))
            .withTransport(TransportEnum.WEBSOCKETS).withHeader("Authorization", "token-anna").build()
        connection.start().blockingAwait(10, TimeUnit.SECONDS)
        assertTrue(server.hub.isOnline(1L))
        assertEquals(1, server.hub.push(1L, ConnectionEvents.TYPING, mapOf("chain_id" to 11, "user_id" to 2)))
        connection.stop().blockingAwait(10, TimeUnit.SECONDS)
    }
}
