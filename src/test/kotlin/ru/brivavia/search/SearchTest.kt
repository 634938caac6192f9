/*
 * Drives the search screen end to end under Robolectric. Each test gets its own StandInServer,
 * built with hubPort -1, and signs in as user 1. It opens search from the main screen's action
 * bar, submits a query, and then reads the DelegationAdapter items of the tab fragments hosted by
 * the search ViewPager. The helpers tab, items and submit all use the search field, which only
 * searchDesign sets, so they can run only after searchDesign. After every test the server is shut
 * down and ProcessEnd.emulate runs, so the next test starts from a new server and app process.
 */
package ru.brivavia.search

import android.content.Intent
import android.widget.SearchView
import androidx.fragment.app.Fragment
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
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.publications.Post
import ru.brivavia.group.docs.GroupDocsFragment
import ru.brivavia.group.list.GroupListFragment
import ru.brivavia.group.list.GroupViewModel
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.group.participants.ContactsSearchFragment
import ru.brivavia.main.MainActivity
import ru.brivavia.main.search.SearchActivity
import ru.brivavia.main.search.SearchAdapter
import ru.brivavia.main.search.results.SearchResultsFragment
import ru.brivavia.publications.by_label.PublicationsListByLabelActivity
import ru.brivavia.publications.group_and_user.PublicationsListFragment
import ru.brivavia.publications.publication.tag.TopicViewModel
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.user.profile.UserProfileActivity

/** The search screen (from the main screen's action bar), its tabs (publications, people, groups, tags, files) and a tag's posts. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * StandInTrust.install runs once, before any instance of the class exists, so it is done
     * before the fields below start a server and sign in.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * JUnit creates a new instance for every test, so each test gets its own started server. The
     * initializers run in order, so the server is started before AppRun points the app's host
     * setting at its baseUrl.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    /**
     * signIn blocks until user 1 has been fetched from the server and saved, so every test begins
     * with that user's session stored.
     */
    private val run = AppRun(server).apply { signIn("token-anna", 1L) }
    private lateinit var search: SearchActivity

    /**
     * Runs after every test, passed or failed: first the server stops, then ProcessEnd.emulate
     * runs.
     */
    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /**
     * Returns the first fragment of type F among the search activity's fragments. It throws
     * NoSuchElementException if none is attached yet, and it needs search to have been set.
     */
    private inline fun <reified F : Fragment> tab(): F = search.supportFragmentManager.fragments.filterIsInstance<F>().first()

    /**
     * Returns the items of the list's DelegationAdapter. requireView throws if the fragment has no
     * view, and the cast throws if the list's adapter is of another type.
     */
    private fun items(fragment: Fragment, list: Int): List<Any> =
        (fragment.requireView().findViewById<RecyclerView>(list).adapter as DelegationAdapter).items

    /**
     * Passing true to setQuery fills the field and submits it in one call.
     */
    private fun submit(query: String) = search.findViewById<SearchView>(R.id.searchView).setQuery(query, true)

    /**
     * The order matters: start MainActivity, tap action_search, start the activity that the tap
     * launched and store it in search, submit the query, then idle until the results tab lists
     * something.
     */
    private fun searchDesign() {
        val main = run.start(MainActivity.createIntent(run.app))
        run.tapMenuItem(main, R.id.action_search)
        // Throws if no activity was started within nextStarted's 10 s default, or if the started
        // activity is not a SearchActivity.
        search = run.start(run.nextStarted()!!) as SearchActivity
        submit("design")
        // waitFor returns false once its 10 s default passes, which fails the assertion.
        assertTrue(run.waitFor { items(tab<SearchResultsFragment>(), R.id.rvResults).isNotEmpty() })
    }

    @Test
    fun aQueryFindsPublicationsPeopleGroupsTagsAndFilesInTheirTabs() {
        searchDesign()
        assertEquals(listOf(TopicViewModel("design", "design")), items(tab<SearchResultsFragment>(), R.id.rvResults))
        assertTrue(run.waitFor { items(tab<PublicationsListFragment>(), R.id.rvPublications).filterIsInstance<Post>().map { it.id } == listOf(507L, 505L) })
        assertTrue(run.waitFor { items(tab<GroupListFragment>(), R.id.rvGroups).filterIsInstance<GroupViewModel>().map { it.id } == listOf(302L) })

        // Moving the pager to SearchAdapter.FILE gives the files fragment its view. The first
        // GroupDocsFragment that is added and has a view is taken, skipping any without one.
        search.findViewById<ViewPager>(R.id.vpSearch).currentItem = SearchAdapter.FILE
        val files = search.supportFragmentManager.fragments.filterIsInstance<GroupDocsFragment>().first { it.isAdded && it.view != null }
        assertTrue(run.waitFor {
            // File names are sorted before comparing, so the order in which the tab lists them
            // doesn't matter.
            items(files, R.id.rvDocs).filterIsInstance<AttachedFileData>().map { it.fileName }.sorted() == listOf("Board design budget.xlsx", "Design guide.pdf")
        })

        // A second query replaces the first in the same activity. The people list is looked up
        // once and polled until its UserViewModel ids are exactly [3].
        submit("smirnova")
        val people = tab<ContactsSearchFragment>().requireView().findViewById<RecyclerView>(R.id.rvPeople)
        assertTrue(run.waitFor { (people.adapter as DelegationAdapter).items.filterIsInstance<UserViewModel>().map { it.id } == listOf(3L) })
        // The people page is made current before waiting, because RecyclerView gives a view holder
        // only for a row that has been laid out.
        search.findViewById<ViewPager>(R.id.vpSearch).currentItem = SearchAdapter.PEOPLE
        assertTrue(run.waitFor { people.findViewHolderForAdapterPosition(0) != null })
        // The first row must start UserProfileActivity with 3 in extra.EXTRA_USER_ID. The -1
        // passed here is what getLongExtra returns when the extra is missing.
        people.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = run.nextStarted()!!
        assertEquals(UserProfileActivity::class.java.name, profile.component?.className)
        assertEquals(3L, profile.getLongExtra("extra.EXTRA_USER_ID", -1))
    }

    @Test
    fun aTagOpensItsPosts() {
        searchDesign()
        val tags = tab<SearchResultsFragment>().requireView().findViewById<RecyclerView>(R.id.rvResults)
        assertTrue(run.waitFor { tags.findViewHolderForAdapterPosition(0) != null })
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val link = run.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("brivavia://tags/design", link.dataString)
        assertEquals(PublicationsListByLabelActivity::class.java.name, link.resolveActivity(run.app.packageManager).className)
        // The class is set on the intent because run.start reads intent.component!! and would
        // throw on an implicit intent.
        val posts = run.start(link.setClassName(run.app, PublicationsListByLabelActivity::class.java.name)) as PublicationsListByLabelActivity
        val list = posts.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView().findViewById<RecyclerView>(R.id.rvPublications)
        // Ids are sorted before comparing, so posts 503 and 511 may arrive in any order.
        assertTrue(run.waitFor { (list.adapter as DelegationAdapter).items.filterIsInstance<Post>().map { it.id }.sorted() == listOf(503L, 511L) })
    }
}
