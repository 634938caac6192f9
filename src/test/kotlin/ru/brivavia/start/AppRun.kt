package ru.brivavia.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brivavia.MainApp
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.data.network.rest.UserApi
import ru.brivavia.data.users.toUsersData
import ru.brivavia.stub.server.StandInServer

/**
 * The host's part of a run: the app's host setting pointed at the stand-in server, activities
 * started as Android would start them, the main looper idled while the app's background work
 * answers.
 */
class AppRun(val server: StandInServer) {

    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        NetworkSettings(app).baseUrl = server.baseUrl
    }

    /** What a login leaves behind: [token] and my user ([userId]) from the server, in the session store. */
    fun signIn(token: String, userId: Long) {
        val app = app as MainApp
        app.networkSettings.setAuthToken(token)
        val userApi = Retrofit.Builder().baseUrl(server.baseUrl)
            .client(app.okHttpClient.newBuilder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(UserApi::class.java)
        app.networkSettings.saveUser(userApi.getUserById(userId).blockingGet().toUsersData())
    }

    /** Starts the activity of [intent] (created, started, resumed, visible). */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The manifest's launcher activity, started as the home screen starts it. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Taps item [id] of the options menu that [activity] builds for its action bar. */
    fun tapMenuItem(activity: Activity, id: Int) {
        val item = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }.findItem(id)
        check(item?.isVisible == true) { "no menu item ${activity.resources.getResourceEntryName(id)}" }
        activity.onOptionsItemSelected(item)
    }

    /** Idles the main looper until [done] holds (or [timeoutMs] passes); true when it held. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The next activity that the app started, once it has started one. */
    fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        waitFor(timeoutMs) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** Saves what [activity] shows as a PNG under target/screens. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("shot.dir", "target"), "screens/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
