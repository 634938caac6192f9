/*
 * Covers both sides of the companion-app login. In the first test, the splash sees the companion
 * package installed and starts the companion's CompanionAuthActivity for a result. The test then
 * answers with a user, a token and URLs, and the app must store them and open MainActivity. The
 * other two tests start our own CompanionAuthActivity as another app would. With a saved session,
 * it returns the token, the base URL and the user JSON. With no session, it finishes at once as
 * cancelled and shows no toast.
 */
package ru.brivavia.auth

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.MainApp
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.auth.companion.CompanionAuthActivity
import ru.brivavia.data.network.rest.UserApi
import ru.brivavia.data.users.toUsersData
import ru.brivavia.domain.Image
import ru.brivavia.main.MainActivity
import ru.brivavia.splash.SplashActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.users.User

/** Login through the companion app (our splash asks it), and the companion's part (we answer). */
@RunWith(RobolectricTestRunner::class)
class CompanionLoginTest {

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

    /** Drains the started activities until one of [type] comes (true) or none is left in time. */
    private fun startedOne(type: Class<*>): Boolean = run.waitFor {
        // Each nextStartedActivity call removes the intent it returns. Intents started before the
        // match are therefore consumed, and the sequence ends at the first null.
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == type.name }
    }

    @Test
    fun theCompanionsAnswerLogsInAndOpensTheMainScreen() {
        // Installing a package under the name that getMessengerPackage returns is what leads the
        // splash to ask the companion app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = SplashActivity.getMessengerPackage(app) })
        val splash = run.start(run.launcherIntent())
        assertTrue(run.waitFor { shadowOf(splash).peekNextStartedActivityForResult() != null })
        val asked = shadowOf(splash).nextStartedActivityForResult.intent
        assertEquals(ComponentName(SplashActivity.getMessengerPackage(app), CompanionAuthActivity::class.java.name), asked.component)

        // User's toString is what goes into EXTRA_USER_JSON, so the app must be able to read that
        // string back as a user.
        val boris = User(2L, "Boris Ivanov", "", Image(), User.Info(), User.Contacts())
        // receiveResult delivers this intent to the splash as the companion's answer. Both URLs
        // point at the test server, so the requests that follow reach it.
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra(SplashActivity.EXTRA_USER_JSON, boris.toString())
            .putExtra(SplashActivity.EXTRA_TOKEN, "token-boris")
            .putExtra(SplashActivity.EXTRA_BASE_URL, server.baseUrl)
            .putExtra(SplashActivity.EXTRA_API_URL, server.baseUrl))

        assertTrue(startedOne(MainActivity::class.java))
        assertEquals("token-boris", app.networkSettings.getAuthToken())
        assertEquals("Boris Ivanov", app.networkSettings.getMyUser().fullName)
    }

    @Test
    fun weHandOurSessionToTheAppThatAsks() {
        // Signed in here as Anna.
        app.networkSettings.setAuthToken("token-anna")
        // A separate Retrofit client, with the authorization header added by hand, fetches user 1.
        // The session saved below then holds that user's data, converted by toUsersData.
        val userApi = Retrofit.Builder().baseUrl(server.baseUrl)
            .client(app.okHttpClient.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "token-anna").build()) }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(UserApi::class.java)
        app.networkSettings.saveUser(userApi.getUserById(1L).blockingGet().toUsersData())

        val screen = run.start(Intent().setComponent(ComponentName(app.packageName, CompanionAuthActivity::class.java.name)))
        // Waits until the saved user's name is displayed, so the enter tap acts on a loaded
        // session.
        assertTrue(run.waitFor { screen.findViewById<TextView>(R.id.tvAuth).text.contains("Anna Petrova") })
        screen.findViewById<Button>(R.id.btnEnter).performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val answer = shadowOf(screen).resultIntent
        assertEquals("token-anna", answer.getStringExtra(SplashActivity.EXTRA_TOKEN))
        assertEquals(server.baseUrl, answer.getStringExtra(SplashActivity.EXTRA_BASE_URL))
        // The answer's user JSON is parsed with the domain User type, not with the older User type
        // built in the first test.
        assertEquals(1L, ru.brivavia.domain.users.User.fromJson(answer.getStringExtra(SplashActivity.EXTRA_USER_JSON)!!).id)
    }

    @Test
    fun withNoSessionHereWeAnswerWithNothingAndNoError() {
        val screen = run.start(Intent().setComponent(ComponentName(app.packageName, CompanionAuthActivity::class.java.name)))
        // Without a session, the screen is already finishing after start, with no tap at all.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // The full two seconds pass here, because the absence of a toast can only be shown by the
        // wait running out.
        assertFalse(run.waitFor(2_000) { ShadowToast.getLatestToast() != null })
    }
}
