/*
 * Signs in, opens the reference list, and waits for one category with three resource rows, all
 * filled from the server. The category title is read as the row's only direct TextView child, and
 * the first resource is checked by its title. Clicking that resource must start the web view
 * screen with the form URL, the client code and the user id as extras.
 */
package ru.brivavia.menu

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.references.ReferencesActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The reference list from the server; a form opens in the web view with its values. */
@RunWith(RobolectricTestRunner::class)
class ReferencesTest {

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
    fun theListFromTheServerAndAFormOpensInTheWebView() {
        run.signIn("token-anna", 1L)
        val references = run.start(ReferencesActivity.createIntent(run.app))
        val list = references.findViewById<RecyclerView>(R.id.rvItems)
        // Polls because the rows are bound after the server reply; if the count never reaches one,
        // the wait returns false and the assertion fails.
        assertTrue(run.waitFor { list.childCount == 1 })
        val category = list.getChildAt(0)
        // The category's own title (the resources below have titles too).
        assertEquals("Documents", (category as ViewGroup).children.filterIsInstance<TextView>().single().text.toString())
        val resources = category.findViewById<RecyclerView>(R.id.rvResources)
        // The nested list is bound separately from its category row, so it needs its own wait.
        assertTrue(run.waitFor { resources.childCount == 3 })
        val form = resources.getChildAt(0)
        assertEquals("Vacation request", form.findViewById<TextView>(R.id.tvTitle).text.toString())

        form.performClick()
        val next = run.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val base = Uri.parse(server.baseUrl)
        assertEquals("${base.scheme}://${base.host}/forms/vacation", next.getStringExtra("ru.brivavia.extra.URL"))
        assertEquals("forms-code", next.getStringExtra("ru.brivavia.extra.CODE"))
        assertEquals(1L, next.getLongExtra("ru.brivavia.extra.CURRENT_USER_ID", 0))
    }
}
