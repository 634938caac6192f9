/*
 * Drives the reference list against a local test server with a signed-in user, and checks that
 * tapping the third resource of the single category starts the wiki screen. The server and AppRun
 * are instance fields, so each test gets a fresh started server, and the @After step shuts it
 * down. The wiki screen is then started from that intent. The test waits for the WebView to
 * receive HTML through loadDataWithBaseURL before comparing the markup and the screen title.
 */
package ru.brivavia.group

import android.view.ViewGroup
import android.webkit.WebView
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
import ru.brivavia.group.docs.wiki.WikiActivity
import ru.brivavia.references.ReferencesActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** A wiki page of the reference list opens in the wiki screen with the server's page. */
@RunWith(RobolectricTestRunner::class)
class WikiTest {

    companion object {
        /**
         * Runs once for the class, before any test instance and its server field are built.
         */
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
    fun aWikiReferenceShowsItsPage() {
        run.signIn("token-anna", 1L)
        val references = run.start(ReferencesActivity.createIntent(run.app))
        val list = references.findViewById<RecyclerView>(R.id.rvItems)
        // The rows are bound after the server replies, so waitFor polls until exactly one category
        // row exists.
        assertTrue(run.waitFor { list.childCount == 1 })
        val resources = (list.getChildAt(0) as ViewGroup).findViewById<RecyclerView>(R.id.rvResources)
        assertTrue(run.waitFor { resources.childCount == 3 })

        // Index 2 is the third resource row; the server's list order puts the wiki entry there.
        resources.getChildAt(2).performClick()
        val next = run.nextStarted()!!
        assertEquals(WikiActivity::class.java.name, next.component!!.className)
        val wiki = run.start(next)
        val page = wiki.findViewById<WebView>(R.id.webView)
        // The Robolectric shadow records loadDataWithBaseURL calls, so a non-null record means the
        // page HTML has reached the view.
        assertTrue(run.waitFor { shadowOf(page).lastLoadDataWithBaseURL != null })
        assertEquals("<h1>Office rules</h1><p>Keep the kitchen tidy.</p>", shadowOf(page).lastLoadDataWithBaseURL.data)
        assertEquals("Office rules", wiki.title.toString())
    }
}
