/*
 * Checks the two résumé detail screens with no server and no sign-in. Each test builds a Profile
 * value, passes it through the screen's createIntent, starts the screen with open and compares the
 * texts of its views. Dates given as ISO strings must be shown as day.month.year.
 */
package ru.brivavia.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.R
import ru.brivavia.domain.users.Profile
import ru.brivavia.user.resume.education.ResumeUniversityActivity
import ru.brivavia.user.resume.work.ResumeWorkActivity

/** A résumé's job and university, each opened by its own intent, show their details. */
@RunWith(RobolectricTestRunner::class)
class ResumeTest {

    /**
     * Only the application context is needed, because each screen's data travels in its intent.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun stop() = ProcessEnd.emulate()

    /**
     * Builds the activity named by the intent's component and takes it through Robolectric's setup
     * to a visible state. It throws if the intent has no component.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aJobShowsItsCompanyPositionDescriptionAndDates() {
        // As the assertions read them back, the arguments are company, start, end, description and
        // position.
        val job = Profile.JobRequest("Brivavia", "2015-03-01T12:00:00Z", "2018-09-30T12:00:00Z", "Mobile apps", "Developer")
        val screen = open(ResumeWorkActivity.createIntent(app, job))
        assertEquals("Brivavia", screen.text(R.id.tvCompanyName))
        assertEquals("Developer", screen.text(R.id.tvPosition))
        assertEquals("Mobile apps", screen.text(R.id.tvDescription))
        // 2015-03-01T12:00:00Z must show as 01.03.2015. The noon time keeps the calendar date the
        // same for any zone offset up to 12 hours.
        assertEquals("01.03.2015", screen.text(R.id.tvBeginning))
        assertEquals("30.09.2018", screen.text(R.id.tvEnding))
        // The ending row must be visible for a job that has an end date.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rlEnding).visibility)
    }

    @Test
    fun aUniversityShowsItsTitleDescriptionAndEnd() {
        val uni = Profile.University("State University", "Computer science", "2011-09-01", "2016-06-30")
        val screen = open(ResumeUniversityActivity.createIntent(app, uni))
        assertEquals("State University", screen.text(R.id.tvUniversity))
        assertEquals("Computer science", screen.text(R.id.tvDescription))
        // Only the end date is shown, in tvYear, as 30.06.2016. The start date 2011-09-01 is not
        // checked.
        assertEquals("30.06.2016", screen.text(R.id.tvYear))
    }
}
