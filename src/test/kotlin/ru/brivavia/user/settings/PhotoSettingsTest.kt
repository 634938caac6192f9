/*
 * Robolectric test of PhotoSettingsActivity opened from UserSettingsActivity. Once the photolayer
 * list holds 3 rows, clicking row 2 must store "frame-gold" for user 1. choose opens the
 * tvNewPhoto dialog and clicks an item by index. Item 1 must start an ACTION_GET_CONTENT picker,
 * which the test answers with a temp file's uri, so an avatar image is stored. Item 2 must then
 * clear the avatar.
 */
package ru.brivavia.user.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust
import ru.brivavia.stub.server.settingsOf
import ru.brivavia.user.settings.photo.PhotoSettingsActivity

/** Photo from my settings: a photolayer chosen, an avatar from the gallery uploaded, then deleted. */
@RunWith(RobolectricTestRunner::class)
class PhotoSettingsTest {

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
    fun photolayerAvatarUploadAndDelete() {
        run.signIn("token-anna", 1L)
        val settings = run.start(UserSettingsActivity.createIntent(run.app))
        settings.findViewById<View>(R.id.rlPhoto).performClick()
        val intent = run.nextStarted()!!
        assertEquals(PhotoSettingsActivity::class.java.name, intent.component?.className)
        val photo = run.start(intent)
        val saved = server.state.settingsOf(1L)

        // "No photolayer" and the server's two.
        val list = photo.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(run.waitFor { list.adapter!!.itemCount == 3 })
        // Scrolling first and then laying out a box 300 high makes sure row 2 has a view holder.
        list.scrollToPosition(2)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 300)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Row 2 is the second of the server's photolayers, so "frame-gold" is that one.
        assertTrue(run.waitFor { saved.photolayerId == "frame-gold" })

        // From the gallery.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The file holds only the 64 bytes 0 to 63. The test checks that an image was stored, not
        // what it shows.
        choose(photo, 1)
        val picker = run.nextStarted()!!
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // Answers the picker as a gallery would, with RESULT_OK and the file's uri as data.
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(run.waitFor { saved.avatarImage != null })
        assertNotNull(server.state.user(1L))

        choose(photo, 2)
        // Item 2 of the same dialog deletes the avatar.
        assertTrue(run.waitFor { !saved.hasAvatar })
    }

    private fun choose(photo: Activity, item: Int) {
        photo.findViewById<View>(R.id.tvNewPhoto).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The item is clicked by its index in the dialog's list.
        shadowOf(dialog).clickOnItem(item)
    }
}
