/*
 * Drives the app under Robolectric against a StandInServer to check three paths from the feed: the
 * stories strip opens AnnouncementActivity, a post's video opens MediaPlayerActivity, and a poll
 * option's vote count opens PollVotersActivity. Each test gets its own server and AppRun as
 * fields. openFeed signs in user 1 and waits for the feed's ten posts, and the test then finds its
 * row in the feed's DelegationAdapter. The tap's intent is read back with run.nextStarted and
 * started by hand, and the screen and the server's state are then checked through run.waitFor.
 * After each test the server is shut down and ProcessEnd.emulate runs.
 */
package ru.brivavia.publications

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.publications.Post
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.announcements.AnnouncementActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.media.MediaPlayerActivity
import ru.brivavia.publications.poll.voters.PollVotersActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** The stories opened from the feed's strip, a post's video in the player, a poll option's voters. */
@RunWith(RobolectricTestRunner::class)
class StoriesAndMediaTest {

    companion object {
        /**
         * Runs once for the class, before any test builds its server.
         */
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh, already started server
     * whose state no other test has changed.
     */
    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    /**
     * A live view of the server's publications, so assertions read votes, views and likes as the
     * app's requests change them.
     */
    private val feed = server.state.publications
    private lateinit var list: RecyclerView

    @After
    fun stop() {
        // The server is shut down first and ProcessEnd.emulate runs after it.
        server.shutdown()
        ProcessEnd.emulate()
    }

    private fun openFeed() {
        run.signIn("token-anna", 1L)
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        list = main.findViewById(R.id.rvPublications)
        // The adapter mixes posts with other rows, so only Post items are counted; a count of ten
        // means the first load of the feed has arrived.
        assertTrue(run.waitFor { (list.adapter as DelegationAdapter).items.count { it is Post } == 10 })
    }

    @Test
    fun storiesGoNextAndBackAreReadAndLiked() {
        openFeed()
        // Row 1 of the feed holds the stories strip, and its first story is the one tapped; the !!
        // calls fail if either row is not bound yet.
        val strip = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvStories)
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = run.nextStarted()!!
        assertEquals(AnnouncementActivity::class.java.name, intent.component?.className)
        val story = run.start(intent)
        fun title() = story.findViewById<TextView>(R.id.textViewTitle).text.toString()
        assertTrue(run.waitFor { title() == "New team members" })

        story.findViewById<View>(R.id.relativeLayoutNext).performClick()
        // Next moves from story 506 to 507 and must also record user 1 as a viewer of 507; Back
        // then returns to 506 and records that view too.
        assertTrue(run.waitFor { title() == "Holiday schedule" && 1L in feed.post(507)!!.viewedBy })
        story.findViewById<View>(R.id.relativeLayoutBack).performClick()
        assertTrue(run.waitFor { title() == "New team members" && 1L in feed.post(506)!!.viewedBy })

        story.findViewById<View>(R.id.tvLikesCount).performClick()
        assertTrue(run.waitFor { feed.post(507)!!.likes == listOf(1L) && story.findViewById<TextView>(R.id.tvLikesCount).text == "1" })
    }

    /** The player's intent that a tap on post 508's video in the feed starts. */
    private fun tapThePostsVideo(): Intent {
        openFeed()
        val adapter = list.adapter as DelegationAdapter
        // The row of post 508 is looked up by id rather than by a fixed position, and it is
        // scrolled to so that it gets a view holder.
        val position = adapter.items.indexOfFirst { it is Post && it.id == 508L }
        list.scrollToPosition(position)
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        fun media() = (list.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder).content.rvImages
        // The row's media list laid out, as a frame would (its one preview has no size until its picture loads).
        assertTrue(run.waitFor {
            // The width is fixed at 720 pixels and the height is left unspecified, so the nested
            // list takes the height its content asks for.
            media().run { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)) }
            media().run { layout(0, 0, 720, measuredHeight) }
            // Measuring and laying out run again on each check until the first media item is
            // bound.
            media().findViewHolderForAdapterPosition(0) != null
        })
        // The tap goes to the preview view inside the first media item, not to the row itself,
        // because that view is the one that starts the player.
        media().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImageOne).performClick()
        val intent = run.nextStarted()!!
        assertEquals(MediaPlayerActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test
    fun aPostsVideoOpensThePlayerWithTheServersStream() {
        val screen = run.start(tapThePostsVideo())
        val player = screen.findViewById<PlayerView>(R.id.playerView)
        // The stream of the quality that the screen asks for, as the server names it, handed to ExoPlayer.
        val stream = server.baseUrl + "files/videos/9011/q4.mp4"
        // The message lists the player, its current URI, whether the screen is finishing and the
        // latest toast, so a failure shows why no stream was set. Without a player the URI reads
        // "null" and never equals the stream.
        assertTrue("${player.player} ${player.player?.currentMediaItem?.localConfiguration?.uri} ${screen.isFinishing} ${ShadowToast.getTextOfLatestToast()}",
            run.waitFor { player.player?.currentMediaItem?.localConfiguration?.uri.toString() == stream })
    }

    @Test
    fun closingThePlayerReleasesIt() {
        // Built through Robolectric's controller rather than run.start, so the test can drive the
        // lifecycle itself; setup takes the screen through create, start and resume.
        val screen = Robolectric.buildActivity(MediaPlayerActivity::class.java, tapThePostsVideo()).setup()
        val player = screen.get().findViewById<PlayerView>(R.id.playerView).player as ExoPlayer
        // The screen is closed in the order the system would close it.
        screen.pause().stop().destroy()
        // An ExoPlayer ends its playback thread when it is released, so a dead looper thread shows
        // the player was released on destroy.
        assertTrue(run.waitFor { !player.playbackLooper.thread.isAlive })
    }

    /** The voters of the poll's second option, opened from the feed. */
    private fun openVoters(): RecyclerView {
        openFeed()
        val adapter = list.adapter as DelegationAdapter
        // Post 504 is the poll; its row is found by id and scrolled into view before its holder is
        // used.
        val position = adapter.items.indexOfFirst { it is Post && it.id == 504L }
        list.scrollToPosition(position)
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        val options = (list.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder).poll.rvPollAnswers
        // Option index 1, the second option, is tapped on its votes count, which is the view that
        // opens the voters list.
        options.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvPollVotes).performClick()
        val intent = run.nextStarted()!!
        assertEquals(PollVotersActivity::class.java.name, intent.component?.className)
        return run.start(intent).findViewById(R.id.rvPoll)
    }

    @Test
    fun aPollOptionsVotersAreListed() {
        val voters = openVoters()
        assertTrue(run.waitFor { voters.adapter?.itemCount == 1 })
        // Each voter row is a single TextView with the name and the position on two lines.
        assertEquals("Boris Ivanov\nDesigner", (voters.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
    }

    @Test
    fun aPollOptionsVotersBeyondTheFirstPageLoadAtTheEndOfTheList() {
        val poll = feed.post(504)!!.poll!!
        (1..24).forEach { feed.vote(poll, server.state.addUser(1, "7999100%04d".format(it), "Voter", "$it", null, null).id, listOf(1)) }
        val voters = openVoters()
        // The first load must bring at least 20 voters, fewer than all 25, so the rest can only
        // come from a later load.
        assertTrue(run.waitFor { (voters.adapter?.itemCount ?: 0) >= 20 })
        // Scrolling to the last loaded row is what triggers the next page.
        voters.scrollToPosition(voters.adapter!!.itemCount - 1)
        assertTrue(run.waitFor { voters.adapter?.itemCount == 25 })
        voters.scrollToPosition(24)
        // The condition is never true, so this call only lets time pass. The check after it then
        // makes sure that scrolling to the end again loads no duplicate or extra rows.
        run.waitFor(500) { false }
        assertEquals(25, voters.adapter?.itemCount)
    }
}
