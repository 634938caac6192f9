package ru.brivavia.chat

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.main.MainActivity
import ru.brivavia.start.AppRun

/** Anna (user 1) on the chats tab; calls of another member (Boris, user 2) straight to the server. */
class ChatRun(val run: AppRun) {

    fun openChatsTab(): Pair<MainActivity, RecyclerView> {
        run.signIn("token-anna", 1L)
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        main.findViewById<TabLayout>(R.id.mainTabs).getTabAt(MainActivity.Tab.CHATS.ordinal)!!.select()
        run.waitFor { main.findViewById<RecyclerView>(R.id.rvChats) != null }
        return main to main.findViewById(R.id.rvChats)
    }

    /** [method] [path] with [json] as Boris; the answer's body. */
    fun asBoris(method: String, path: String, json: String? = null): String {
        val client = (run.app as MainApp).okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "token-boris").build()) }.build()
        val request = Request.Builder().url(run.server.baseUrl + path)
            .method(method, (json ?: "{}".takeIf { method == "POST" })?.toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().use { it.body!!.string() }
    }
}
