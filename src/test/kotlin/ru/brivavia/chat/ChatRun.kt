package ru.brivavia.chat

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.google.android.material.tabs.TabLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.brivavia.MainApp
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.chat.chats.info.ChatInfoActivity
import ru.brivavia.domain.messenger.message.MessageModel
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

    /** Anna's chat with Boris, opened from the chats tab, its [count] messages shown. */
    fun openBorisChat(count: Int = 3): SingleChatActivity {
        val (_, list) = openChatsTab()
        fun boris() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.userName)?.text?.toString() == "Boris Ivanov" }
        assertTrue(run.waitFor { list.adapter?.itemCount == 2 && boris() != null })
        boris()!!.findViewById<View>(R.id.vgChat).performClick()
        val chat = run.start(run.nextStarted()!!) as SingleChatActivity
        assertTrue(run.waitFor { chat.messages().size == count })
        return chat
    }

    /** The Team chat that [openTeamInfo] opened last. */
    lateinit var teamChat: SingleChatActivity

    /** Chat info of the Team chat: its row on the chats tab, then the chat's toolbar. */
    fun openTeamInfo(): FragmentActivity {
        val (_, list) = openChatsTab()
        fun team() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.userName)?.text?.toString() == "Team" }
        assertTrue(run.waitFor { team() != null })
        team()!!.findViewById<View>(R.id.vgChat).performClick()
        val chat = (run.start(run.nextStarted()!!) as SingleChatActivity).also { teamChat = it }
        assertTrue(run.waitFor { chat.findViewById<TextView>(R.id.tvToolbarTitle).text == "Team" })
        chat.findViewById<View>(R.id.toolbarContainer).performClick()
        val info = run.nextStarted()!!
        assertEquals(ChatInfoActivity::class.java.name, info.component?.className)
        return run.start(info) as FragmentActivity
    }

    /** The messages that the chat shows, newest first. */
    fun SingleChatActivity.messages(): List<MessageModel> = findViewById<RecyclerView>(R.id.rvMessages).let { list ->
        (0 until (list.adapter?.itemCount ?: 0)).map { (list.adapter as DelegationAdapter).getItem(it) as MessageModel }
    }

    /** Long-presses the message at [position]: its menu (MessagePopupMenu) opens. */
    fun SingleChatActivity.openMenu(position: Int) {
        val list = findViewById<RecyclerView>(R.id.rvMessages)
        onMessageLongClick(list.findViewHolderForAdapterPosition(position)!!)
    }

    /** The row of the open message menu that shows [text], once it is laid out. */
    fun menuRow(text: String): View {
        val found = ArrayList<View>()
        assertTrue("menu row $text", run.waitFor {
            found.clear()
            shadowOf(run.app).latestPopupWindow?.contentView?.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        })
        return found.first()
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
