/*
 * Follows a text shared from another app. The manifest must route ACTION_SEND with text/plain to
 * ShareActivity, which starts a chat chooser. Once a chat is chosen and the result is handed back,
 * ShareActivity starts SingleChatActivity and finishes, and the chat opens with the shared text
 * already in its input.
 */
package ru.brivavia.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.chat.share.ShareActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Another app shares a text (ACTION_SEND): the chat chosen opens with it in the input. */
@RunWith(RobolectricTestRunner::class)
class ShareToChatTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun aSharedTextGoesIntoTheChatChosen() {
        run.signIn("token-anna", 1L)
        // The chat reads what is shared once storage may be read.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "The plan: https://example.org/plan")
        // Restricting the query to this app's package lists only its own handlers; the class names
        // become the failure message.
        val target = run.app.packageManager.queryIntentActivities(Intent(send).setPackage(run.app.packageName), 0)
            .map { it.activityInfo.name }
        assertTrue(target.toString(), ShareActivity::class.java.name in target)

        // The same intent, with its text extra, is aimed directly at ShareActivity by class name.
        val share = run.start(send.setClassName(run.app, ShareActivity::class.java.name))
        // ShareActivity starts the chooser itself, and the test launches that chooser to make the
        // choice.
        val choose = run.nextStarted()!!
        val selection = run.start(choose)
        val list = selection.findViewById<RecyclerView>(R.id.rvChats)
        fun boris() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.userName)?.text?.toString() == "Boris Ivanov" }
        assertTrue(run.waitFor { boris() != null })
        // The click goes to the vgChat view inside the row, not to the row itself.
        boris()!!.findViewById<View>(R.id.vgChat).performClick()
        assertTrue(run.waitFor { selection.isFinishing })
        // The chooser's result is delivered to ShareActivity under the intent it started.
        shadowOf(share).receiveResult(choose, Activity.RESULT_OK, shadowOf(selection).resultIntent)

        val opened = run.nextStarted()!!
        assertEquals(SingleChatActivity::class.java.name, opened.component?.className)
        assertTrue(share.isFinishing)
        val chat = run.start(opened)
        // The input is expected to be filled as soon as the chat starts, while only the toolbar
        // title is waited for.
        assertEquals("The plan: https://example.org/plan", chat.findViewById<EditText>(R.id.etMessage).text.toString())
        assertTrue(run.waitFor { chat.findViewById<TextView>(R.id.tvToolbarTitle).text.toString() == "Boris Ivanov" })
    }
}
