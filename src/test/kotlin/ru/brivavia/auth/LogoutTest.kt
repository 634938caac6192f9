package ru.brivavia.auth

import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.auth.phone.PhoneLoginActivity
import ru.brivavia.data.auth.AuthRepository
import ru.brivavia.data.network.interceptors.RequestTokenInterceptor
import ru.brivavia.data.network.rest.AuthenticateApi
import ru.brivavia.data.network.rest.NotAuthenticateApi
import ru.brivavia.data.network.rest.UserApi
import ru.brivavia.data.users.toUsersData
import ru.brivavia.internal.dagger.RestApiServiceGenerator
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/**
 * Job 7: logout. The screens that offer it (UserSettings: only its ViewModel; EditProfileActivity:
 * out of the build) are not in the build, so this goes through what UserSettingsViewModel calls:
 * AuthRepository.logout (the server session) and LocalConfigDataSource.clearData (local data).
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    // No chat hub: these screens do not open it (and its fixed port may be taken).
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)
    private val app = run.app as MainApp

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun logoutEndsTheServerSessionClearsLocalDataAndTheNextStartGoesToLogin() {
        val store = app.networkSettings
        store.setAuthToken("token-anna")
        val userApi = Retrofit.Builder().baseUrl(server.baseUrl)
            .client(app.okHttpClient.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "token-anna").build()) }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(UserApi::class.java)
        store.saveUser(userApi.getUserById(1L).blockingGet().toUsersData())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")

        // AuthRepository as RestApiModule builds it.
        val services = RestApiServiceGenerator(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            app.okHttpClient
        )
        val auth = AuthRepository(
            app,
            services.createService(AuthenticateApi::class.java, store.baseCoreUrl, RequestTokenInterceptor(store)),
            services.createService(NotAuthenticateApi::class.java, store.baseCoreUrl),
            store
        )
        assertNotNull(server.state.userByToken("token-anna"))

        auth.logout().blockingAwait()
        store.clearData()

        assertNull(server.state.userByToken("token-anna"))
        assertFalse(store.isLoggedIn)
        assertEquals(0L, store.myUserId())
        run.start(run.launcherIntent())
        assertEquals(PhoneLoginActivity::class.java.name, run.nextStarted()?.component?.className)
    }
}
