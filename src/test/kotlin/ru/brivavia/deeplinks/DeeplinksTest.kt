/*
 * Starts DeeplinksActivity in an AppRun with a portal link and checks which activity the next
 * started Intent names and which extras it carries. open parses the link, starts the activity and
 * returns the Intent it started, failing the test if there is none. The file link also needs an
 * UploadRecord seeded in server.state, and its download is read back from the Robolectric shadow
 * of DownloadManager. After each test the server shuts down and ProcessEnd.emulate() runs.
 */
package ru.brivavia.deeplinks

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.brivavia.ProcessEnd
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.group.GroupActivity
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.splash.SplashActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.UploadRecord
import ru.brivavia.stub.server.uploads
import ru.brivavia.user.profile.UserProfileActivity

/** The portal's links to a post, a group, a person, a chat, a form and a file open their screens. */
@RunWith(RobolectricTestRunner::class)
class DeeplinksTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            // Runs once before the class's tests, ahead of any server or app connection.
            StandInTrust.install()
        }
    }

    /**
     * Started when the test instance is made, before AppRun is built on it.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    private fun open(link: String): Intent {
        run.start(DeeplinksActivity.createIntent(run.app, Uri.parse(link)))
        return run.nextStarted()!!
    }

    @Test
    fun portalLinksOpenTheirScreens() {
        run.signIn("token-anna", 1L)
        // Used as a prefix for relative paths such as posts/501, so the concatenations expect
        // baseUrl to end in a slash.
        val portal = server.baseUrl
        val viewed = Intent(Intent.ACTION_VIEW, Uri.parse("https://main.example/net_home/posts/501")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest must route a browsable VIEW of a portal post link to DeeplinksActivity,
        // which open skips by building the activity's intent itself.
        assertEquals(DeeplinksActivity::class.java.name, run.app.packageManager.resolveActivity(viewed, 0)!!.activityInfo.name)

        open(portal + "posts/501").let {
            assertEquals(PublicationActivity::class.java.name, it.component!!.className)
            assertEquals(501L, it.getLongExtra("post_ID", 0))
        }
        // The id comes after the word in the last segment: group302 gives 302 and user2 gives 2.
        open(portal + "groups/group302").let {
            assertEquals(GroupActivity::class.java.name, it.component!!.className)
            assertEquals(302L, it.getLongExtra("ru.brivavia.extra.GROUP_ID", 0))
        }
        open(portal + "People/user2").let {
            assertEquals(UserProfileActivity::class.java.name, it.component!!.className)
            assertEquals(2L, it.getLongExtra("extra.EXTRA_USER_ID", 0))
        }
        open(portal + "chats/11").let {
            assertEquals(SingleChatActivity::class.java.name, it.component!!.className)
            assertEquals(11L, it.getLongExtra(ChatExtra.OUT_CHAT_ID, 0))
        }
        // Forms are not parsed: the web screen gets the whole link as its URL.
        open(portal + "forms/7").let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals(portal + "forms/7", it.getStringExtra("ru.brivavia.extra.URL"))
        }

        // A file is downloaded from the link that the server names for its alias.
        synchronized(server.state) { server.state.uploads[900L] = UploadRecord(900L, "report.pdf", 10L, "2026-01-01T00:00:00Z") }
        // Upload 900 is seeded under the lock of server.state, the lock every test here takes for
        // it; the files link then yields the start screen while the download is queued.
        assertEquals(SplashActivity::class.java.name, open(portal + "files?fileId=900").component!!.className)
        val downloads = shadowOf(run.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The URL joins the record's id 900 and its name report.pdf under files/.
        assertEquals(Uri.parse(portal + "files/900/report.pdf"), shadowOf(downloads.getRequest(0)).uri)

        // A link of another host opens the app from its start.
        assertEquals(SplashActivity::class.java.name, open("https://elsewhere.test/posts/501").component!!.className)
    }
}
