/*
 * Tests the screen of a single post, PublicationActivity, opened from the feed by tapping a post's
 * comment count, against a StandInServer whose comment records the tests seed and then inspect.
 * Extension helpers on the activity read the comment ids, fetch a bound comment row, and type and
 * send a message, while chooseInDialog picks an entry from a comment's long-press dialog. Each
 * step polls with run.waitFor and checks both the server's records and the rows shown.
 */
package ru.brivavia.publications

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.domain.publications.Post
import ru.brivavia.main.MainActivity
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.post.EditPostActivity
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.CommentRecord
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** One post with its comments (paged, sent with a mention and a photo, edited, liked, deleted), opened from the feed. */
@RunWith(RobolectricTestRunner::class)
class PublicationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer().apply { start() }
    private val run = AppRun(server)
    private val feed = server.state.publications

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    /** The post's screen, opened by a tap on its comments in the feed. */
    private fun openFromFeed(postId: Long): PublicationActivity {
        run.signIn("token-anna", 1L)
        val main = run.start(MainActivity.createIntent(run.app)) as MainActivity
        val list = main.findViewById<RecyclerView>(R.id.rvPublications)
        val adapter = list.adapter as DelegationAdapter
        // The feed's first page must contain the post before its row can be found.
        assertTrue(run.waitFor { adapter.items.any { it is Post && it.id == postId } })
        val position = adapter.items.indexOfFirst { it is Post && it.id == postId }
        list.scrollToPosition(position)
        assertTrue(run.waitFor { list.findViewHolderForAdapterPosition(position) != null })
        (list.findViewHolderForAdapterPosition(position) as PublicationDelegate.Holder).content.tvCommentsCount.performClick()
        // Robolectric records a started activity rather than launching it, so the intent is read
        // back and started here.
        val intent = run.nextStarted()!!
        assertEquals(PublicationActivity::class.java.name, intent.component?.className)
        return run.start(intent) as PublicationActivity
    }

    private fun PublicationActivity.comments() = findViewById<RecyclerView>(R.id.rvComments)
    /**
     * Every item is cast, so the comments adapter must hold only Post.Comment items.
     */
    private fun PublicationActivity.commentIds() = (comments().adapter as DelegationAdapter).items.map { (it as Post.Comment).id }
    private fun PublicationActivity.commentRow(id: Long): View {
        val position = commentIds().indexOf(id)
        comments().scrollToPosition(position)
        assertTrue(run.waitFor { comments().findViewHolderForAdapterPosition(position) != null })
        return comments().findViewHolderForAdapterPosition(position)!!.itemView
    }
    private fun PublicationActivity.send(text: String) {
        // append rather than setText keeps what the field already holds, such as the mention a
        // reply inserts.
        findViewById<TextView>(R.id.etMessage).append(text)
        findViewById<View>(R.id.ivSend).performClick()
    }

    /** Opens post 501 and chooses "Reply" on comment 601, by Boris. */
    private fun replyToComment601(): PublicationActivity {
        val screen = openFromFeed(501)
        assertTrue(run.waitFor { screen.commentIds() == listOf(601L, 602L) })
        // For another user's comment, entry 0 of the long-press dialog is Reply; for the user's
        // own comment, 0 is Edit and 1 is Delete.
        screen.commentRow(601).performLongClick()
        chooseInDialog(0)
        return screen
    }

    private fun chooseInDialog(index: Int) {
        // The dialog appears only after the long press is handled, so the wait comes before taking
        // the latest one.
        assertTrue(run.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, 0)
    }

    @Test
    fun commentsPageAndThePostIsLikedOpensItsEditorAndIsDeleted() {
        // 25 comments by user 2 on post 510, all with one time.
        synchronized(server.state) {
            (1..25).forEach { feed.comments.add(CommentRecord(800L + it, 510, 2, "Comment $it", "2026-12-16T09:00:00+03:00", null, mutableListOf())) }
        }
        val screen = openFromFeed(510)
        // Comments load 20 at a time; scrolling to the 20th row fetches the remaining 5.
        assertTrue(run.waitFor { screen.commentIds().size == 20 })
        screen.comments().scrollToPosition(19)
        assertTrue(run.waitFor { screen.commentIds().size == 25 })

        val post = screen.findViewById<RecyclerView>(R.id.rvPublication)
        // The post itself is row 0 of rvPublication, apart from the comments list.
        fun row() = post.findViewHolderForAdapterPosition(0) as PublicationDelegate.Holder
        row().content.tvLikesCount.performClick()
        assertTrue(run.waitFor { feed.post(510)!!.likes == listOf(1L) && row().content.tvLikesCount.text == "1" })

        row().title.ivMenu.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.publicationMenuEdit, 0)
        // The edit item only starts EditPostActivity; its intent is checked but not run.
        assertEquals(EditPostActivity::class.java.name, run.nextStarted()!!.component?.className)
        row().title.ivMenu.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.publicationMenuDelete, 0)
        // Deleting the post closes its screen and removes it from the server.
        assertTrue(run.waitFor { screen.isFinishing })
        assertNull(feed.post(510))
    }

    @Test
    fun aCommentNamesACommenterAndCarriesAPhoto() {
        val screen = replyToComment601()
        // A reply puts the replied-to user's name into the field as an @ word followed by a space.
        assertEquals("@Boris_Ivanov ", screen.findViewById<TextView>(R.id.etMessage).text.toString())

        screen.findViewById<View>(R.id.ivAttachImages).performClick()
        // The attach button starts a picker for a result; the shadow hands back the request so
        // that a result can be returned to it.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(java.nio.file.Files.createTempDirectory("picked").toFile(), "team.jpg").apply { writeText("a photo") }
        // The picked photo is a real temporary file, returned as a file Uri in the result's data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(run.waitFor { screen.findViewById<View>(R.id.vgAttachments).isVisible })

        screen.send("thanks")
        assertTrue(run.waitFor { screen.commentIds().size == 3 })
        val sent = feed.commentsOf(501).last()
        // The @ name from the reply is sent as the token @u:2 for user 2, followed by the typed
        // text.
        assertEquals("@u:2 thanks", sent.text)
        // The comment's single file id points at the upload record, which keeps the file's name.
        assertEquals("team.jpg", server.state.editor.uploads[sent.fileIds!!.single()]!!.name)
        // In the comment's row the token reads as the name, without the @.
        assertEquals("Boris Ivanov thanks", screen.commentRow(sent.id).findViewById<TextView>(R.id.tvText).text.toString())
    }

    @Test
    fun aReplyKeepsItsPunctuationItsLinesAndAnAtNamingNoOne() {
        val screen = replyToComment601()
        screen.send("thanks, @Vera!\nSee you.")
        assertTrue(run.waitFor { screen.commentIds().size == 3 })
        // An @ word that matches no user is sent as typed, and the line break survives.
        assertEquals("@u:2 thanks, @Vera!\nSee you.", feed.commentsOf(501).last().text)
    }

    @Test
    fun myCommentIsEditedAndDeletedAndAnothersIsLiked() {
        // Comment 603 is by user 1, the signed-in user, so its dialog offers Edit and Delete.
        synchronized(server.state) { feed.comments.add(CommentRecord(603, 501, 1, "See you at 10", "2026-12-16T09:30:00+03:00", null, mutableListOf())) }
        val screen = openFromFeed(501)
        assertTrue(run.waitFor { screen.commentIds() == listOf(601L, 602L, 603L) })

        val input = editComment603(screen)
        assertTrue(run.waitFor { feed.comment(603)!!.text == "See you at 11" &&
            screen.commentRow(603).findViewById<TextView>(R.id.tvText).text.toString() == "See you at 11" })

        // A comment's likes are kept as user ids, as a post's are.
        screen.commentRow(602).findViewById<View>(R.id.tvLikesCount).performClick()
        assertTrue(run.waitFor { feed.comment(602)!!.likes == listOf(1L) &&
            screen.commentRow(602).findViewById<TextView>(R.id.tvLikesCount).text == "1" })

        screen.commentRow(603).performLongClick()
        chooseInDialog(1)
        // Entry 1 of an own comment's dialog deletes it from both the list and the server.
        assertTrue(run.waitFor { screen.commentIds() == listOf(601L, 602L) })
        assertNull(feed.comment(603))
    }

    @Test
    fun myCommentOlderThanThePostsLastThreeIsEdited() {
        synchronized(server.state) {
            // Three later comments by user 2 push 603 out of the last three.
            feed.comments.add(CommentRecord(603, 501, 1, "See you at 10", "2026-12-16T09:30:00+03:00", null, mutableListOf()))
            (604L..606L).forEach { feed.comments.add(CommentRecord(it, 501, 2, "Reply $it", "2026-12-16T09:40:00+03:00", null, mutableListOf())) }
        }
        val screen = openFromFeed(501)
        assertTrue(run.waitFor { screen.commentIds() == listOf(601L, 602L, 603L, 604L, 605L, 606L) })

        val input = editComment603(screen)
        // The reloaded post carries only its last three comments; the editor is left all the same.
        assertTrue(run.waitFor { feed.comment(603)!!.text == "See you at 11" && input.text.isEmpty() })
    }

    /** Long-presses my comment 603, takes Edit, and sends "See you at 11" in place of its text. */
    private fun editComment603(screen: PublicationActivity): TextView {
        screen.commentRow(603).performLongClick()
        chooseInDialog(0)
        val input = screen.findViewById<TextView>(R.id.etMessage)
        // Edit fills the field with the comment's current text; the wait makes sure that happened
        // before it is overwritten.
        assertTrue(run.waitFor { input.text.toString() == "See you at 10" })
        input.text = "See you at 11"
        screen.findViewById<View>(R.id.ivSend).performClick()
        return input
    }
}
