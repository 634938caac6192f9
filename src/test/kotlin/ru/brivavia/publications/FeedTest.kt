/*
 * Exercises the feed tab of MainActivity and its post rows against a StandInServer, changing the
 * server's feed records and then reading both the adapter and those records. openFeed signs in and
 * starts the screen, row and newPostRow find or seed a post and return its bound holder, and
 * menuAction drives a row's popup menu through Robolectric's shadows. Every check polls with
 * run.waitFor, since results arrive only after the actions.
 */
package ru.brivavia.publications

import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.StoryData
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.AwardRecord
import ru.brivavia.stub.server.PostRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.UserRecord

/** The feed tab of the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    /**
     * A live object of the server's state: tests read it after an action to see what the app sent.
     */
    private val feed = server.state.publications
    private lateinit var list: RecyclerView

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    private val adapter get() = list.adapter as DelegationAdapter
    /**
     * Hidden posts stay in the adapter with isHidden set, so they are left out here but are still
     * found by row and by indexOfFirst.
     */
    private fun postIds() = adapter.items.filterIsInstance<Post>().filterNot { it.isHidden }.map { it.id }

    /** Signed in as Anna, the main screen on its feed tab, with the feed's first page shown. */
    private fun openFeed(userToken: String = "token-anna", userId: Long = 1L): MainActivity {
        run.signIn(userToken, userId)
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        list = main.findViewById(R.id.rvPublications)
        return main
    }

    /** The row of the post, scrolled into view. */
    private fun row(postId: Long): PublicationDelegate.Holder {
        // The post must already be among the adapter's items; the position is fixed before
        // scrolling so the holder lookup uses the same index.
        val position = adapter.items.indexOfFirst { it is Post && it.id == postId }
        list.scrollToPosition(position)
        // Scrolling does not bind the row at once, hence the wait for its holder.
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder
    }

    /** Anna's post [id] of [type] with [text] (a repost of [sharedPostId] into [groupId]), the newest of the feed, shown in its row. */
    private fun newPostRow(id: Long, text: String, type: String = "Text", sharedPostId: Long? = null, groupId: Long? = null): PublicationDelegate.Holder {
        // The record is added before openFeed so the first page already includes it; author 1 is
        // the signed-in user.
        synchronized(server.state) { feed.posts.add(PostRecord(id, 1, type, null, text, "2026-12-18T09:00:00+03:00", groupId, null, null,
            sharedPostId, null, null, false, null, mutableListOf(), mutableListOf())) }
        openFeed()
        assertTrue(run.waitFor { id in postIds() })
        return row(id)
    }

    private fun menuAction(postId: Long, id: Int) {
        row(postId).title.ivMenu.performClick()
        // The menu is taken from the latest popup the shadow recorded, then the item is fired by
        // its id.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
    }

    @Test
    fun theFeedPagesShowsStoriesAndLikesAndUnlikes() {
        openFeed()
        assertTrue(run.waitFor { postIds().size == 10 })
        assertEquals(listOf(507L, 506L, 505L), postIds().take(3))
        // Stories are a single adapter item: a list whose first element is StoryData.
        val stories = adapter.items.filterIsInstance<List<*>>().first { it.firstOrNull() is StoryData }
        assertEquals(listOf(507L, 506L), stories.map { (it as StoryData).id })

        // Scrolling to the last item loads the next page, bringing the total to 12.
        list.scrollToPosition(adapter.itemCount - 1)
        assertTrue("second page", run.waitFor { postIds().size == 12 })

        val likes = row(503).content.tvLikesCount
        likes.performClick()
        // Each check looks the row up again, since after a change the position may be bound to
        // another holder; the server keeps likes as user ids, so user 1's like reads as [1].
        assertTrue(run.waitFor { row(503).content.tvLikesCount.text == "1" })
        assertEquals(listOf(1L), feed.post(503)!!.likes)
        // A second tap on the count removes the like.
        row(503).content.tvLikesCount.performClick()
        assertTrue(run.waitFor { row(503).content.tvLikesCount.text == "0" })
        assertTrue(feed.post(503)!!.likes.isEmpty())
    }

    @Test
    fun theFeedTypeFiltersTheFeed() {
        openFeed()
        assertTrue(run.waitFor { postIds().size == 10 })

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvName).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's entries follow PublicationsType's order, so the ordinal picks the MY entry.
        dialog.listView.performItemClick(null, PublicationsType.MY.ordinal, 0)
        assertTrue(run.waitFor { postIds() == listOf(501L, 510L) })
        // The server keeps the chosen feed type per user id, here user 1.
        assertEquals("My", feed.feedTypes[1L])
        // Row 0 is the header whose tvName opened the dialog; it now names the chosen feed.
        assertEquals("My posts", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvName)).text)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvName).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, PublicationsType.ALL.ordinal, 0)
        assertTrue(run.waitFor { postIds().size == 10 })
    }

    @Test
    fun aTagOfTheFeedFiltersIt() {
        openFeed()
        assertTrue(run.waitFor { postIds().size == 10 })
        // The tags are one adapter item as well, a list of HeadTag shown by a nested RecyclerView.
        val row = adapter.items.indexOfFirst { it is List<*> && it.firstOrNull() is HeadTag }
        val tags = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.rvTags)
        // The index within that list is used as the nested adapter's position.
        val design = (adapter.items[row] as List<*>).indexOfFirst { (it as HeadTag).mainAlias == "design" }
        tags.findViewHolderForAdapterPosition(design)!!.itemView.performClick()
        assertTrue(run.waitFor { postIds() == listOf(503L, 511L) })
    }

    @Test
    fun aPollTakesAVoteAReVoteAndANewOptionAndAnEventAnAnswer() {
        openFeed()
        assertTrue(run.waitFor { postIds().size == 10 })
        // Later checks read this same poll record object, so they see the server's updates to it.
        val poll = feed.post(504)!!.poll!!

        fun option(index: Int) = row(504).poll.rvPollAnswers.let { answers ->
            answers.findViewHolderForAdapterPosition(index)!!.itemView
        }
        option(0).performClick()
        // Votes are keyed by the voter's id as a string and hold the chosen option indexes; after
        // a vote the button offers a re-vote.
        assertTrue(run.waitFor { poll.votes["1"] == listOf(0) && row(504).poll.btnVote.isShown })
        assertEquals("Vote again", row(504).poll.btnVote.text)
        option(2).performClick()
        // The condition never holds, so the result is ignored and the call only gives a stray vote
        // time to reach the server before the check.
        run.waitFor(500) { false }
        assertEquals("voting is blocked until a re-vote", listOf(0), poll.votes["1"])

        // After Vote again, a tap on option 2 replaces the earlier choice rather than adding to
        // it.
        row(504).poll.btnVote.performClick()
        option(2).performClick()
        assertTrue(run.waitFor { poll.votes["1"] == listOf(2) })

        // One row for both: the text and the send button of the same holder.
        row(504).poll.let { it.etAnswerVariant.setText("Beach"); it.ivSend.performClick() }
        // The poll had three options, so the added one lands at index 3.
        assertTrue(run.waitFor { poll.options.size == 4 })
        assertEquals("Beach", poll.options[3])

        row(505).content.btnEventGoing.performClick()
        // Attendance is also keyed by the user id as a string.
        assertTrue(run.waitFor { feed.post(505)!!.event!!.attendance["1"] == "Attending" })
    }

    @Test
    fun theMenuDeletesMyPostHidesAPostOrAllOfItsAuthorAndCopiesTheLink() {
        openFeed()
        assertTrue(run.waitFor { postIds().size == 10 })

        menuAction(504, R.id.publicationMenuCopyLink)
        // The copied link is read back from the system clipboard's primary clip.
        val clip = (run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertTrue(clip.toString(), clip.endsWith("posts/504"))

        menuAction(501, R.id.publicationMenuDelete)
        assertTrue(run.waitFor { 501L !in postIds() })
        // Deleting removes the post from the server, not only from the list.
        assertEquals(null, feed.post(501))

        menuAction(503, R.id.publicationMenuHide)
        assertTrue(run.waitFor { 503L !in postIds() })
        // Hiding is stored per viewer: user 1 hides post 503.
        assertEquals(setOf(503L), feed.hiddenPosts[1L])
        // The hidden post keeps an adapter row, which offers to hide every post of its author.
        val hidden = adapter.items.indexOfFirst { it is Post && it.id == 503L }
        list.findViewHolderForAdapterPosition(hidden)!!.itemView.findViewById<View>(R.id.hidePostByUser).performClick()
        // isNotEmpty stops none from passing on an empty list.
        assertTrue(run.waitFor { postIds().isNotEmpty() && postIds().none { feed.post(it)!!.authorId == 2L } })
        assertEquals(setOf(2L), feed.hiddenAuthors[1L])
        assertEquals("Posts of this author are hidden", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRepostShowsTheOriginalWhichItsButtonOpens() {
        val row = newPostRow(601, "Worth a look", sharedPostId = 503, groupId = 304)
        // The repost block shows the shared post 503's author and text, not those of the new post.
        assertEquals("Boris Ivanov", row.repost.tvRepostName.text.toString())
        assertEquals("Mockups for the new onboarding.", row.repost.tvRepostTitle.text.toString())
        row.content.btnGoToRepost.performClick()
        val opened = run.nextStarted()!!
        assertEquals(PublicationActivity::class.java.name, opened.component!!.className)
        // The button opens the shared post 503, not the repost 601.
        assertEquals(503L, opened.getLongExtra("post_ID", 0))
    }

    @Test
    fun anAwardReadsWhomItWentToWithItsBadge() {
        // The award record lists recipients 3 then 2, and the title names them in that order.
        synchronized(server.state) { server.state.editor.badges[602] = AwardRecord(2, listOf(3, 2)) }
        val row = newPostRow(602, "Thanks for the help", type = "Badge")
        assertEquals("Award for Vera Smirnova, Boris Ivanov", row.title.tvBadgeTitle.text.toString())
        assertEquals("Team player", row.badge.tvBadgeDescription.text.toString())
    }

    @Test
    fun aMentionReadsAsThePersonsName() {
        val text = newPostRow(603, "@u:3, the report is ready").content.tvDescription.text as Spanned
        // The token @u:3 is replaced in the shown text by user 3's name, while a URLSpan over the
        // name keeps the token as its url.
        assertEquals("Vera Smirnova, the report is ready", text.toString())
        assertEquals("@u:3", text.getSpans(0, text.length, URLSpan::class.java).single().url)
    }

    @Test
    fun twoMentionsWhoseIdsBeginAlikeReadAsTheirNames() {
        // User 31 is added so that @u:3 is a prefix of @u:31: a plain replacement of @u:3 would
        // turn @u:31 into user 3's name followed by 1.
        synchronized(server.state) { server.state.users[31L] = UserRecord(31, 1, "79990000031", "Ivan", "Sokolov", null, null, null, null, null, true) }
        val text = newPostRow(604, "@u:3 and @u:31, the report is ready").content.tvDescription.text as Spanned
        assertEquals("Vera Smirnova and Ivan Sokolov, the report is ready", text.toString())
        assertEquals(setOf("@u:3", "@u:31"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url }.toSet())
    }

    @Test
    fun aFailedLoadShowsItsError() {
        // A record that the server cannot answer with (a vote of no user): the feed's call fails.
        synchronized(server.state) { feed.posts.first { it.id == 504L }.poll!!.votes["nobody"] = listOf(0) }
        openFeed()
        // The failure shows only as a toast; no post reaches the adapter.
        assertTrue(run.waitFor { ShadowToast.getLatestToast() != null })
        assertFalse(adapter.items.any { it is Post })
    }

    @Test
    fun aPullToRefreshLoadsTheFeedAfterAFailedLoad() {
        synchronized(server.state) { feed.posts.first { it.id == 504L }.poll!!.votes["nobody"] = listOf(0) }
        val main = openFeed()
        assertTrue(run.waitFor { ShadowToast.getLatestToast() != null })
        // The bad record is removed before the refresh, so the reload succeeds.
        synchronized(server.state) { feed.posts.first { it.id == 504L }.poll!!.votes.remove("nobody") }

        // The refresh is started by calling SwipeRefreshLayout's private listener through
        // reflection, since a test cannot swipe.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(main.findViewById(R.id.srlMainPublications)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(run.waitFor { postIds().size == 10 })
    }

    @Test
    fun anEmptyFeedSaysSo() {
        synchronized(server.state) { feed.posts.clear() }
        val main = openFeed()
        // With no posts, the emptyList view shows instead.
        assertTrue(run.waitFor { main.findViewById<View>(R.id.emptyList).isShown })
        assertFalse(adapter.items.any { it is Post })
    }
}
