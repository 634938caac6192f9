/*
 * Opens group 301's page as user 1, turns its pager to the documents tab and waits for
 * GroupDocsFragment's list to hold five AttachedFileData rows. Clicking the second row starts
 * FullscreenDocsActivity, which must show 2 pages and start at page 1.
 */
package ru.brivavia.group

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.fullscreenimage.docs.FullscreenDocsActivity
import ru.brivavia.group.docs.GroupDocsFragment
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** A picture of a group's documents tab opens the group's pictures full screen. */
@RunWith(RobolectricTestRunner::class)
class FullscreenDocsTest {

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
    fun aPictureOfTheDocumentsOpensThePicturesFullScreen() {
        run.signIn("token-anna", 1L)
        val group = run.start(GroupActivity.createIntent(run.app, 301)) as GroupActivity
        // The pager's adapter is set only after the page loads, so the tab is chosen once the
        // adapter exists.
        group.findViewById<ViewPager>(R.id.vpGroup).let { pager -> assertTrue(run.waitFor { pager.adapter != null }); pager.currentItem = 2 }
        assertTrue(run.waitFor { group.supportFragmentManager.fragments.filterIsInstance<GroupDocsFragment>().firstOrNull()?.view != null })
        val list = group.supportFragmentManager.fragments.filterIsInstance<GroupDocsFragment>().first().requireView().findViewById<RecyclerView>(R.id.rvDocs)
        // At least two rows must be laid out, since the click below takes child 1.
        assertTrue(run.waitFor { (list.adapter as DelegationAdapter).items.filterIsInstance<AttachedFileData>().size == 5 && list.childCount >= 2 })

        list.getChildAt(1).performClick()
        val next = run.nextStarted()!!
        assertEquals(FullscreenDocsActivity::class.java.name, next.component?.className)
        val viewer = run.start(next)
        val pages = viewer.findViewById<ViewPager>(R.id.vpImages)
        // Worked: of the five files the viewer pages through 2, and the clicked child 1 becomes
        // page 1.
        assertEquals(2, pages.adapter?.count)
        assertEquals(1, pages.currentItem)
    }
}
