/*
 * Runs the About-me settings screen under Robolectric against a StandInServer and checks what the
 * server stores after a save. The test signs in user 1 and opens the screen from
 * UserSettingsActivity. It edits three text fields, adds a job and a university through their
 * editor activities, deletes the university again and saves. The framework never launches the
 * editors. The test takes each intent the host asked to start, starts it itself, and hands the
 * editor's result back with receiveResult, so the host sees results in the order returnTo is
 * called.
 */
package ru.brivavia.user.settings

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.brivavia.user.settings.about_me.AboutMeSettingsActivity
import ru.brivavia.user.settings.about_me.education.UniversitySettingsActivity
import ru.brivavia.user.settings.about_me.work.WorkSettingsActivity

/** About me, from my settings: fields, a job and a university added, one deleted, all saved. */
@RunWith(RobolectricTestRunner::class)
class AboutMeSettingsTest {

    /**
     * Runs once, before any test of the class creates its server.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    /**
     * JUnit builds a new instance for each test method, so every test gets its own started server
     * and AppRun, and stop() shuts that server down.
     */
    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    /**
     * The server is shut down first, then ProcessEnd.emulate runs, after every test.
     */
    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun aboutMeSavesFieldsJobsAndUniversities() {
        // User 1 is the one whose stored settings the assertions read through settingsOf(1L).
        run.signIn("token-anna", 1L)
        val settings = run.start(UserSettingsActivity.createIntent(run.app))
        settings.findViewById<View>(R.id.rlAboutMe).performClick()
        // nextStarted gives the intent the click asked to start, and !! fails the test if the
        // click started nothing.
        val aboutMeIntent = run.nextStarted()!!
        assertEquals(AboutMeSettingsActivity::class.java.name, aboutMeIntent.component?.className)
        val aboutMe = run.start(aboutMeIntent)
        // The fields are edited only once etName shows the loaded name, which is the sign that the
        // profile has arrived.
        assertTrue(run.waitFor { aboutMe.text(R.id.etName) == "Anna" })

        aboutMe.findViewById<EditText>(R.id.etRegion).setText("Kazan")
        aboutMe.findViewById<EditText>(R.id.etHobby).setText("Chess")
        aboutMe.findViewById<EditText>(R.id.etLanguages).setText("English")

        // A new job and a new university (the add rows, last in their lists).
        val job = edit(aboutMe, R.id.rvWorkExperience, WorkSettingsActivity::class.java.name) {
            it.findViewById<EditText>(R.id.etName).setText("Brivavia")
            it.findViewById<EditText>(R.id.etPosition).setText("Engineer")
            pickDate(it, R.id.rlBeginning)
        }
        val university = edit(aboutMe, R.id.rvEducation, UniversitySettingsActivity::class.java.name) {
            it.findViewById<EditText>(R.id.etUniversity).setText("KFU")
            pickDate(it, R.id.rlEnding)
        }
        // The results go back only after both editors have run, the job first, then the
        // university.
        aboutMe.returnTo(job)
        aboutMe.returnTo(university)
        // The university opened again and deleted.
        aboutMe.returnTo(edit(aboutMe, R.id.rvEducation, UniversitySettingsActivity::class.java.name, row = 0) {})

        aboutMe.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(run.waitFor { aboutMe.isFinishing })
        val saved = server.state.settingsOf(1L)
        assertEquals("Kazan", saved.region)
        assertEquals("Chess", saved.hobby)
        assertEquals("English", saved.languages)
        // Jobs are stored as maps, and only their title and position are compared, so the picked
        // date is not checked.
        assertEquals(listOf("Brivavia" to "Engineer"), saved.jobs.map { it["title"] to it["position"] })
        assertEquals(emptyList<Any>(), saved.universities)
    }

    /** Clicks [row] of the list (default: its add row), runs the editor that opens and returns its result. */
    private fun edit(host: Activity, list: Int, editor: String, row: Int = -1, fill: (Activity) -> Unit): Triple<Intent, Int, Intent?> {
        // A RecyclerView creates no view holders until it is laid out. It is measured at exactly
        // 480 wide and at most 800 tall, then laid out at its measured height. A row below that
        // height would have no holder, and !! would fail.
        val rv = host.findViewById<RecyclerView>(list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 480, rv.measuredHeight)
        // With the default row of -1 and 3 items, index is 3 - 1 = 2, the last row.
        val index = if (row < 0) rv.adapter!!.itemCount - 1 else row
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val intent = run.nextStarted()!!
        assertEquals(editor, intent.component?.className)
        val screen = run.start(intent)
        fill(screen)
        screen.findViewById<View>(if (row < 0) R.id.btnSave else R.id.btnDelete).performClick()
        // The editor must finish within the click itself, because no looper is run in between.
        assertTrue(screen.isFinishing)
        // The request intent, result code and result data, in the form returnTo passes to
        // receiveResult.
        return Triple(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    private fun Activity.returnTo(result: Triple<Intent, Int, Intent?>) {
        // Robolectric finds the request code of the activity started earlier with this intent and
        // calls the host's onActivityResult.
        shadowOf(this).receiveResult(result.first, result.second, result.third)
    }

    private fun pickDate(screen: Activity, row: Int) {
        // The row opens a DatePickerDialog, and the cast fails if the latest dialog is of another
        // type. The dialog is confirmed with its preset date.
        screen.findViewById<View>(row).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the callbacks posted to the main looper after the positive button, so the picked
        // date reaches the editor before it saves.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()
}
